// Stand-in for AndEngine's Texture: nothing is drawn, so it needs not its size and options.
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
