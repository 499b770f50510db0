/*
 * The title menu shows a logo and Play and Quit buttons, and it also loads the game's start sound
 * and both music tracks into static fields. The constructor loads resources, builds the items with
 * this menu as owner, and then starts the looping menu theme. onClicked hides the menu on any
 * press and finishes the activity for Quit. For Play or Retry it pauses the menu music, plays the
 * start sound and starts the game music. Loading errors for the sound and the music are printed
 * and not rethrown.
 */
package uk.co.welvalia.chrisc.hexigent;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

import uk.co.welvalia.damiensturdy.menusystem.IGUIEvent;
import uk.co.welvalia.damiensturdy.menusystem.Menu;
import uk.co.welvalia.damiensturdy.menusystem.MenuButton;
import uk.co.welvalia.damiensturdy.menusystem.MenuGraphic;
import uk.co.welvalia.damiensturdy.menusystem.MenuSystem;

public class MainMenu extends Menu implements IGUIEvent
{
	public static MenuGraphic logoGraphic;
	public static MenuGraphic gameOverGraphic;
	public static MenuButton playButton;
	public static MenuButton quitButton;
	public static MenuButton retryButton;
	public static MenuButton pauseButton;
	static Sound startSound;
	static Music menuMusic;
	static Music gameMusic;

	/**
	 * Instance fields, unlike the static audio fields, so each new MainMenu starts with
	 * playTexture null and loads its textures.
	 */
	private Texture exitTexture;
	private Texture playTexture;
	private Texture logoTexture;
	private TextureRegion exitTextureRegion;
	private TextureRegion playTextureRegion;
	private TextureRegion logoTextureRegion;

	public MainMenu(String menuName, Scene scene, MenuSystem menuSystem) 
	{
		super(menuName, scene, menuSystem, MenuSystem.bkgTextureRegion);

		// Load menu
		onLoadResources();
		

		logoGraphic = new MenuGraphic(this, "logo", MenuSystem.CAMERA_WIDTH / 2 - 128, 12, 256, 64, logoTextureRegion);

		playButton = new MenuButton(this, "Play", MenuSystem.CAMERA_WIDTH/2 - 128, MenuSystem.CAMERA_HEIGHT - 256, 256, 64, playTextureRegion);
		quitButton = new MenuButton(this, "Quit", MenuSystem.CAMERA_WIDTH/2 - 128, MenuSystem.CAMERA_HEIGHT - 128, 256, 64, exitTextureRegion);
				
		// Needs the music that onLoadResources created just above.
		menuMusic.play();
	}

	public void Show()
	{		
		// Just make sure we call the superclass!
		super.Show();
	}
	
	
	public void onClicked(String itemName)
	{
		System.out.println("Hexigent Menu: " + itemName + " Button Pressed.");
		Hide();
		if (itemName == "Quit") menuSystem.mActivity.finish();
		// Both branches do the same thing; pause rather than stop lets the menu theme continue
		// where it left off if played again.
		if ((itemName == "Retry") ) {
			menuMusic.pause();
			startSound.play();
			gameMusic.play();
		}

		if ((itemName == "Play") ) {
			menuMusic.pause();
			startSound.play();
			gameMusic.play();
		}
	}
	public void onLoadResources() 
	{
		if (playTexture == null)
		{
			playTexture = new Texture(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			playTextureRegion = TextureRegionFactory.createFromAsset(playTexture, mActivity, "PlayBtn.png", 0, 0);
			
			exitTexture = new Texture(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			exitTextureRegion = TextureRegionFactory.createFromAsset(exitTexture, mActivity, "ExitBtn.png", 0, 0);
			
			logoTexture = new Texture(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			logoTextureRegion = TextureRegionFactory.createFromAsset(logoTexture, mActivity, "hexigent.png", 0, 0);
	

			mEngine.getTextureManager().loadTexture(playTexture);
			mEngine.getTextureManager().loadTexture(exitTexture);
			mEngine.getTextureManager().loadTexture(logoTexture);

				try {

					// If this throws, the exception is printed and startSound keeps its previous
					// value.
					startSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), menuSystem.mActivity, "start.wav");

				} catch (Exception e) {
					System.out.println(e);
				}

				// A static setting on MusicFactory, so "maintheme.ogg" resolves under music/ and
				// later music loads use the same base path.
				MusicFactory.setAssetBasePath("music/");
				try {
					menuMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), menuSystem.mActivity, "maintheme.ogg");
					gameMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), menuSystem.mActivity, "strangelevel.ogg");

					// Looping makes both tracks repeat; if the first create call throws, the
					// second track is not created.
					menuMusic.setLooping(true);
					gameMusic.setLooping(true);


				} catch (Exception e) {
					System.out.println(e);
				}

		}
	}

}
