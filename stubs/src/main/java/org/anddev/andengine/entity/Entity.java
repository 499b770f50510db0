// Stand-in for AndEngine's Entity, the base of the scene graph: nothing is drawn, so it only keeps
// its place (relative to its parent) and visibility.
package org.anddev.andengine.entity;

public class Entity {
	private float mX, mY;
	private boolean mVisible = true;
	private Entity mParent;

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	/** The place in the scene: its own plus its parents'. */
	public float getSceneX() {
		return this.mParent == null ? this.mX : this.mParent.getSceneX() + this.mX;
	}

	public float getSceneY() {
		return this.mParent == null ? this.mY : this.mParent.getSceneY() + this.mY;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	public void attachChild(final Entity pChild) {
		pChild.mParent = this;
	}

	public void detachChild(final Entity pChild) {
		pChild.mParent = null;
	}

	/** Shown again. */
	public void reset() {
		this.mVisible = true;
	}
}
