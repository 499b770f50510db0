// Stand-in for AndEngine's FontManager: nothing is drawn, so a font needs no loading.
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
