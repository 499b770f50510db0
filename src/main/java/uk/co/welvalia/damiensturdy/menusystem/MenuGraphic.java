/*
 * A decorative image placed on a menu. The widget base still registers it as a touch area, but its
 * touch handler declines every touch, so touches pass on to other areas.
 */
package uk.co.welvalia.damiensturdy.menusystem;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MenuGraphic extends MenuWidget{
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public MenuGraphic(Menu ms, String text, final int pX, final int pY, final TextureRegion pTextureRegion)
	{
		// Size is taken from the texture region, matching the image's own dimensions.
		super(ms, text, pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}
	public MenuGraphic(Menu ms, String text, final int pX, final int pY, final int pWidth, final int pHeight, final TextureRegion pTextureRegion)
	{
		super(ms, text, pX, pY, pWidth, pHeight, pTextureRegion);
	}

	@Override
	public void onTouched()
	{
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		// Returning false reports the touch as unhandled, so AndEngine keeps offering it to other
		// touch areas.
		return false;
	}
}
