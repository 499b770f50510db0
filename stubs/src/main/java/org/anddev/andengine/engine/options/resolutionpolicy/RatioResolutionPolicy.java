// Stand-in for AndEngine's RatioResolutionPolicy: nothing is drawn, so it needs not the size it is given.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidth, final float pHeight) {
	}
}
