/*
 * Holds the state shared by every menu: the screen size used as camera size, the scene handed to
 * the widget base, and a background texture. It also keeps a static list of menus that onUpdate
 * eases each frame, and counts how many menus are currently shown. It must be constructed before
 * any Menu or widget, because their constructors read CAMERA_WIDTH, the static widget scene and
 * this object's engine and activity. The game loop must call onUpdate for menus to slide at all.
 */
package uk.co.welvalia.damiensturdy.menusystem;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class MenuSystem {
	// ===========================================================
	// Fields
	// ===========================================================

	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;

	public BaseGameActivity mActivity;
	Engine mEngine;
	Scene mScene;
    
	static SoundManager sndMngr;
	
	private int isInMenuCount;
	
	public static TextureRegion bkgTextureRegion;
	public static Texture bkgTexture;

    /**
     * Static and append-only in the code shown, so menus stay registered for the life of the
     * process.
     */
    static ArrayList<Menu> menuList = new ArrayList<Menu>();
    
	// ===========================================================
	// Constructors
	// ===========================================================

	public MenuSystem(BaseGameActivity ma, Scene scene, Engine engine) {
		mActivity = ma;
		// Uses the pixel size of the default display in its current orientation as the camera size
		// for every menu.
		Display display = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();
		mEngine = engine;
		mScene = scene;
		// Must happen before any widget is built, since widget constructors register touch areas
		// on this static scene.
		MenuWidget.setScene(scene);
		
		// Runs after mEngine is assigned, because loading the texture goes through the engine's
		// texture manager.
		this.onLoadResources();
		
		isInMenuCount = 0;
	}

	public void onUpdate(final float pSecondsElapsed){
        // Every registered menu is updated, hidden ones included, so a hidden menu keeps sliding
        // until it is off-screen.
        Iterator<Menu> itr = menuList.iterator();
        Menu currentMenu = null;
        while(itr.hasNext() == true){
            currentMenu = itr.next();
            currentMenu.doUpdate(pSecondsElapsed);
        }
	}
	
	public void enterMenu(){
		// Example: showing two menus gives 2, and hiding one leaves 1, so isInMenu still returns
		// true.
		isInMenuCount++;
		System.out.println("Entering menu level" + Integer.toString(isInMenuCount));
	}

	public void exitMenu(){
		isInMenuCount--;
		System.out.println("Entering menu level" + Integer.toString(isInMenuCount));
	}
	
	/**
	 * True while at least one menu is shown.
	 */
	public boolean isInMenu(){return (isInMenuCount != 0)? true : false;}

	// ===========================================================
	// Methods
	// ===========================================================

    public static void RegisterMenu(Menu menu)
    {
        menuList.add(menu);
    }
    
	public void onLoadResources(){
		sndMngr = mActivity.getSoundManager();
		
		// The background image is placed at 0,0 and must fit inside this 128x128 texture.
		bkgTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bkgTextureRegion = TextureRegionFactory.createFromAsset(bkgTexture, mActivity, "MenuBackground.png", 0, 0);
		
		// Loading through the texture manager is what makes the region drawable.
		mEngine.getTextureManager().loadTexture(bkgTexture);
	}
}
