/*
 * A touchable widget that forwards touches to its owning menu's onClicked, passing its own text.
 * It only forwards while the menu is shown.
 */
package uk.co.welvalia.damiensturdy.menusystem;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MenuButton extends MenuWidget{
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public MenuButton(Menu ms, String text, final int pX, final int pY, final TextureRegion pTextureRegion)
	{
		// Width and height come from the texture region, so the button matches its image size.
		super(ms, text, pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}
	public MenuButton(Menu ms, String text, final int pX, final int pY, final int pWidth, final int pHeight, final TextureRegion pTextureRegion) {
		super(ms, text, pX, pY, pWidth, pHeight, pTextureRegion);
	}
	
	public void onTouched()
	{
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		// Touches on a hidden menu are ignored.
		if(!menu.hidden)
		{
			System.out.println("Damo GUI: " + text + " Button Pressed.");
			menu.onClicked(text);
		}
		// Returns true even when the menu is hidden, so the touch counts as handled either way.
		return true;
	}
}
