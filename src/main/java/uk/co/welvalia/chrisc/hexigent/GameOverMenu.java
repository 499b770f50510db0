/*
 * The end-of-game menu shows a logo, a game-over picture and Retry and Quit buttons over the
 * shared MenuSystem background. The constructor passes setup to Menu, calls onLoadResources to
 * build the textures and regions in static fields, then creates the graphics and buttons with this
 * menu as owner. This means resources must exist before the items are built. onClicked hides the
 * menu whatever is pressed and finishes the activity only for Quit. mActivity, mEngine and
 * menuSystem come from the Menu superclass.
 */
package uk.co.welvalia.chrisc.hexigent;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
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

public class GameOverMenu extends Menu implements IGUIEvent {
    /**
     * Static, so the regions are shared across instances; each texture is sized to match its
     * image, placed at (0,0).
     */
    static Texture exitTexture;
    static Texture playTexture;
    static Texture gameOverTexture;
    static Texture retryTexture;
    static Texture logoTexture;
    static TextureRegion exitTextureRegion;
    static TextureRegion playTextureRegion;
    static TextureRegion gameOverTextureRegion;
    static TextureRegion retryTextureRegion;
    static TextureRegion logoTextureRegion;

    public static MenuGraphic gameOverGraphic;
    public static MenuGraphic logoGraphic;
    public static MenuButton quitButton;
    public static MenuButton retryButton;
    public static MenuButton pauseButton;
    static Sound startSound;
    static Music menuMusic;
    static Music gameMusic;

    public GameOverMenu(String menuName, Scene scene, MenuSystem menuSystem) {
        super(menuName, scene, menuSystem, MenuSystem.bkgTextureRegion);

        // Load menu
        onLoadResources();

        // CAMERA_WIDTH / 2 - 128 centres a 256-wide item; with a width of 480, x is 112.
        logoGraphic = new MenuGraphic(this, "logo", MenuSystem.CAMERA_WIDTH / 2 - 128, 12, 256, 64, logoTextureRegion);
        gameOverGraphic = new MenuGraphic(this, "gameover", MenuSystem.CAMERA_WIDTH / 2 - 128, 32, 256, 256, gameOverTextureRegion);

        // The buttons sit 256 and 128 px above the bottom edge and are 64 tall, leaving a 64 px
        // gap between them.
        retryButton = new MenuButton(this, "Retry", MenuSystem.CAMERA_WIDTH / 2 - 128, MenuSystem.CAMERA_HEIGHT - 256, 256, 64, retryTextureRegion);
        quitButton = new MenuButton(this, "Quit", MenuSystem.CAMERA_WIDTH / 2 - 128, MenuSystem.CAMERA_HEIGHT - 128, 256, 64, exitTextureRegion);
    }

    @Override
    public void Show() {
        super.Show();
    }

    /**
     * Empty per-frame hook.
     */
    public void onUpdate() {
    }

    @Override
    public void onClicked(String itemName) {
        System.out.println("Hexigent Menu: " + itemName + " Button Pressed.");
        // Called before the name check, so every click dismisses the menu; Retry gets no handling
        // here beyond this.
        Hide();
        if (itemName == "Quit") {
            menuSystem.mActivity.finish();
        }
    }

    @Override
    public void onLoadResources() {
        // Each region is created from an asset into its own texture before the textures are handed
        // to the engine's texture manager for loading.
        if (playTexture == null) {
            exitTexture = new Texture(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            exitTextureRegion = TextureRegionFactory.createFromAsset(exitTexture, mActivity, "ExitBtn.png", 0, 0);

            retryTexture = new Texture(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            retryTextureRegion = TextureRegionFactory.createFromAsset(retryTexture, mActivity, "retry.png", 0, 0);

            gameOverTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            gameOverTextureRegion = TextureRegionFactory.createFromAsset(gameOverTexture, mActivity, "GameOver.png", 0, 0);

            logoTexture = new Texture(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            logoTextureRegion = TextureRegionFactory.createFromAsset(logoTexture, mActivity, "hexigent.png", 0, 0);

            mEngine.getTextureManager().loadTexture(exitTexture);
            mEngine.getTextureManager().loadTexture(logoTexture);
            mEngine.getTextureManager().loadTexture(gameOverTexture);
            mEngine.getTextureManager().loadTexture(retryTexture);
        }
    }

}
