// Stand-in for AndEngine's Entity, the base of the scene graph: nothing is drawn, so it only keeps
// its place (relative to its parent), visibility, colour and children.
package org.anddev.andengine.entity;

import java.util.ArrayList;

public class Entity {
	private float mX, mY;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private float mRed = 1, mGreen = 1, mBlue = 1;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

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
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void attachChild(final Entity pChild) {
		pChild.mParent = this;
		this.mChildren.add(pChild);
	}

	public boolean detachChild(final Entity pChild) {
		pChild.mParent = null;
		return this.mChildren.remove(pChild);
	}

	/** Shown, updating and white again. */
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.setColor(1, 1, 1);
	}
}
