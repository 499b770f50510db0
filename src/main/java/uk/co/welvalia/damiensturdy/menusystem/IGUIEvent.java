/*
 * Callback through which a menu receives the text of a clicked widget.
 */
package uk.co.welvalia.damiensturdy.menusystem;

public interface IGUIEvent {
	void onClicked(String text);
}
