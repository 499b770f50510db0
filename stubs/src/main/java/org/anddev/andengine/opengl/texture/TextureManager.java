// Stand-in for AndEngine's TextureManager: nothing is drawn, so a texture needs no uploading.
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(final Texture pTexture) {
	}
}
