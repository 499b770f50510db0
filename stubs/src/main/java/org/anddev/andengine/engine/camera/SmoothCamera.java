// Stand-in for AndEngine's SmoothCamera: nothing is drawn, so it needs none of its bounds and speeds.
package org.anddev.andengine.engine.camera;

public class SmoothCamera {
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
	}
}
