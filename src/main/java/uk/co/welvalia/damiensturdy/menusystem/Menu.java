/*
 * A full-screen panel sprite, sized to the camera, that slides in from the left when shown and
 * back off-screen when hidden. The constructor attaches the panel to the scene, parks it one
 * screen width to the left and registers it with MenuSystem. From then on, MenuSystem.onUpdate
 * calls doUpdate every frame to ease the panel toward its target. Show and Hide only move that
 * target and adjust the MenuSystem open-menu counter. A MenuSystem must already exist, because
 * construction reads its camera size, engine and activity, and the widget base needs its scene.
 */
package uk.co.welvalia.damiensturdy.menusystem;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Menu extends MenuWidget implements IGUIEvent{
	// ===========================================================
	// Fields
	// ===========================================================

	public static BaseGameActivity mActivity;
	public Scene mScene;
	public Engine mEngine;
	public boolean hidden;

	public MenuSystem menuSystem;
	
    private float targetx = 0.0f;
    private float targety = 0.0f;

	// ===========================================================
	// Constructors
	// ===========================================================

    public Menu(final String name, Scene scene, final MenuSystem ms, final TextureRegion bkg) {
    	super(name, 0, 0, MenuSystem.CAMERA_WIDTH, MenuSystem.CAMERA_HEIGHT, bkg);
    	menuSystem = ms;
    	mEngine = menuSystem.mEngine;
		// Static, so every menu shares the activity of the most recently constructed one.
		mActivity = menuSystem.mActivity;
    	onLoadResources();
    	
   		// Points the widget's owner at itself, so code that reads menu.hidden works on the panel
   		// too.
   		menu = this;
    	scene.attachChild(this);
    	setPosition(-MenuSystem.CAMERA_WIDTH, 0);
    	targetx = -MenuSystem.CAMERA_WIDTH;
		hidden = true;
    	// Registering puts the menu in the list that MenuSystem.onUpdate walks each frame; without
    	// it the panel would never move.
    	MenuSystem.RegisterMenu(this);
    }
    
    @Override
    public void onClicked(String text) {
    }
    
    // Eases the menu a tenth of the remaining distance towards its target each update
    public void doUpdate(float pSecondsElapsed)
    {
    	float step = 0.1f;
    	// Example: at x=-480 with target 0, the first frame moves 48 to -432 and the next moves
    	// 43.2, so the panel approaches its target without exactly reaching it.
    	float xmov = (targetx-getX()) * step;
    	float ymov = (targety-getY()) * step;
    	setPosition(getX() + xmov,
    				getY() + ymov);
    }
    
    public void Show()
    {
    	// The guard keeps the counter balanced: a repeated Show doesn't call enterMenu twice.
    	if(hidden)
    	{
    		targetx = 0.0f;
    		targety = 0.0f;
    		menuSystem.enterMenu();
    		hidden = false;
    	}
    }
    
    public void Hide()
    {
    	if(!hidden)
    	{
    		targetx = -MenuSystem.CAMERA_WIDTH;
    		menuSystem.exitMenu();
    		hidden = true;
    	}
    }

	/**
	 * Called from the constructor, so an override runs before the subclass's own field
	 * initializers.
	 */
	public void onLoadResources() {

    }
}
