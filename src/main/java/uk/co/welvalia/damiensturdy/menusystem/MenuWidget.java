/*
 * Base sprite for menu elements. Each constructor registers the sprite as a touch area on a scene
 * shared by all widgets and enables touch-area binding. The constructors that take a Menu also
 * attach the sprite as that menu's child and store the menu for touch forwarding. setScene must be
 * called before any constructor runs; otherwise the call on the null static scene throws a
 * NullPointerException.
 */
package uk.co.welvalia.damiensturdy.menusystem;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MenuWidget extends Sprite implements IGUIEvent{
	// ===========================================================
	// Fields
	// ===========================================================
	
	public Menu menu;
	public Sprite parent;
	
	/**
	 * Static, so every widget registers with the same scene.
	 */
	static Scene scene;
	
	public String text;

	// ===========================================================
	// Constructors
	// ===========================================================
	public MenuWidget(String text, final float pX, final float pY, final TextureRegion pTextureRegion)
	{
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
		scene.registerTouchArea(this);
		// Binding keeps sending move and up events to the area that received the down, even after
		// the finger leaves it.
		scene.setTouchAreaBindingEnabled(true);
		this.text = text;
		this.scene = scene;
	}
	public MenuWidget(String text, final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		scene.registerTouchArea(this);
		scene.setTouchAreaBindingEnabled(true);
		this.text = text;
		this.scene = scene;
	}
	
	public MenuWidget(Menu ms, String text, final float pX, final float pY, final TextureRegion pTextureRegion)
	{
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
		scene.registerTouchArea(this);
		scene.setTouchAreaBindingEnabled(true);
		// As a child, the widget is positioned relative to the menu, so it slides along when
		// doUpdate moves the panel.
		ms.attachChild(this);
		this.menu = ms;
		this.text = text;
		this.scene = scene;
	}
	public MenuWidget(Menu ms, String text, final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		scene.registerTouchArea(this);
		scene.setTouchAreaBindingEnabled(true);
		ms.attachChild(this);
		this.menu = ms;
		this.text = text;
		this.scene = scene;
	}
	
	/**
	 * No-op hook that subclasses may override.
	 */
	public void onTouched()
	{
	}

	/**
	 * No-op by default; Menu overrides it to receive button clicks.
	 */
	@Override
	public void onClicked(String text) {
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public static void setScene(final Scene s){
		scene = s;
	}
}
