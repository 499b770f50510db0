/*
 * Runs a hex-grid puzzle game on AndEngine. The activity sizes the engine and camera from the
 * display, loads textures, sounds and a font, and then lays out a 7 by 9 board of crystals. A
 * horizontal swipe that starts on an interior cell rotates that cell's six neighbours one step
 * around it and costs one energy. On each frame where no crystal update sets the moving flag, the
 * update handler finds rings of six same-typed neighbours and marks them cleared. Crystals above
 * then slide into the gaps, and the cells left empty are refilled from above. Energy and score are
 * shared state, and the game-over menu appears when energy falls below zero.
 */
package uk.co.welvalia.chrisc.hexigent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import uk.co.welvalia.damiensturdy.menusystem.MenuSystem;

public class Hexigent extends BaseGameActivity implements IUpdateHandler,
		Scene.IOnSceneTouchListener {

	static Scene scene;
	/**
	 * Board of crystals indexed [i][j], with i across BOARD_WIDTH (7) and j across BOARD_HEIGHT
	 * (9); it is static, so it outlives one scene and every method that reads or swaps cells
	 * shares it.
	 */
	public static Crystal[][] gridCrystals = {
			{ null, null, null, null, null, null, null, null, null },
			{ null, null, null, null, null, null, null, null, null },
			{ null, null, null, null, null, null, null, null, null },
			{ null, null, null, null, null, null, null, null, null },
			{ null, null, null, null, null, null, null, null, null },
			{ null, null, null, null, null, null, null, null, null },
			{ null, null, null, null, null, null, null, null, null } };

	/**
	 * Scratch slot that doRotation uses to hold one crystal while the other five shift around the
	 * ring.
	 */
	Crystal tmp = new Crystal();
	private static final int BOARD_WIDTH = 7;
	private static final int BOARD_HEIGHT = 9;

	/**
	 * One shared metrics object; each user sets its cell index or point first, because the last
	 * caller's cell is left in it.
	 */
	private static HexGridCell mCellMetrics = new HexGridCell(Hexigent.CELL_RADIUS);
	/**
	 * A 1 marks a playing cell that onLoadScene fills with a random crystal; a 0 (the two cells at
	 * j = 0 in the outer columns) becomes a type-101 placeholder that dropcells never lets fall.
	 */
	int[][] templateGrid = { 
			{ 0, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 0, 1, 1, 1, 1, 1, 1, 1, 1 }
	};
	/**
	 * Cells that may act as a rotation or match centre: only i 1..5 and j 1..7, so a centre never
	 * lies on the array's outer border.
	 */
	int[][] validGrid = { 
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 1, 1, 1, 1, 1, 1, 1, 0 },
			{ 0, 1, 1, 1, 1, 1, 1, 1, 0 },
			{ 0, 1, 1, 1, 1, 1, 1, 1, 0 },
			{ 0, 1, 1, 1, 1, 1, 1, 1, 0 },
			{ 0, 1, 1, 1, 1, 1, 1, 1, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 }
	};
	static int CAMERA_WIDTH;
	static int CAMERA_HEIGHT;

	/**
	 * Hex radius in pixels; it is also the minimum horizontal swipe distance for a rotation, and
	 * sprites are placed at the cell centre minus this value.
	 */
	public static final int CELL_RADIUS = 31;

	private static final int NUM_HEX_CORNERS = 6;
	static Texture hexTexture;

	static TextureRegion hexTextureRegion;
	static Texture squareTexture;
	static TextureRegion squareTextureRegion;

	static Texture starTexture;
	static TextureRegion starTextureRegion;
	static Texture triTexture;
	static TextureRegion triTextureRegion;
	static Texture blankTexture;

	static Texture bombTexture;
	static TextureRegion bombTextureRegion;
	static Texture skullTexture;
	static TextureRegion skullTextureRegion;

	static TextureRegion blankTextureRegion;

	static Texture cursorTexture;
	static TextureRegion cursorTextureRegion;

	static Texture particleTexture;
	static TextureRegion particleTextureRegion;

	/**
	 * When true, energy below zero is refilled to 32 instead of ending the game.
	 */
	static boolean devCheat = false;

	/**
	 * Rotation budget: each rotation costs 1 and each ring earns 3, or 6 when the centre matches
	 * the ring. A skull halves it, and it is capped at 32. onLoadScene overwrites this starting
	 * value with 32.
	 */
	static int energy = 12;
	private Texture mFontTexture;
	private Font mFont;

	static Random rand = new Random();
	/**
	 * Set while crystals are in motion or cells were just cleared or refilled; while it is true,
	 * touches are ignored and board checks are skipped.
	 */
	public static boolean moving = false;

	public MenuSystem mainMenuSystem;
	public MainMenu mainMenu;
	public GameOverMenu gameOverMenu;

	static SmoothCamera camera;

	/**
	 * Set by onPause so that onLoadScene skips rebuilding the board, cursor and menus and keeps
	 * the static grid.
	 */
	static boolean resuming;

	@Override
	public Engine onLoadEngine() {
		resuming = false;
		Display display = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();

		// SmoothCamera with its maximum X and Y speed and its zoom-change rate all set to 400.
		this.camera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 400,
				400, 400);

		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.camera);
		// Touch events run on the update thread, so doRotation and the board checks in onUpdate
		// never change gridCrystals at the same time.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);

		return new Engine(engineOptions);
	}

	static SoundManager sndMngr;

	/**
	 * Each image gets its own texture: 64 by 64, except the 128-pixel cursor and the 32-pixel
	 * particle, with the region at the texture's origin. Every texture is handed to the texture
	 * manager so sprites using it can draw.
	 */
	@Override
	public void onLoadResources() {

		sndMngr = getSoundManager();

		Hexigent.hexTexture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Hexigent.squareTexture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Hexigent.starTexture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Hexigent.triTexture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Hexigent.blankTexture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bombTexture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		skullTexture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		Hexigent.cursorTexture = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		Hexigent.particleTexture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		Hexigent.hexTextureRegion = TextureRegionFactory.createFromAsset(
				Hexigent.hexTexture, this, "hex.png", 0, 0);
		Hexigent.squareTextureRegion = TextureRegionFactory.createFromAsset(
				Hexigent.squareTexture, this, "square.png", 0, 0);
		Hexigent.starTextureRegion = TextureRegionFactory.createFromAsset(
				Hexigent.starTexture, this, "star.png", 0, 0);
		Hexigent.triTextureRegion = TextureRegionFactory.createFromAsset(
				Hexigent.triTexture, this, "tri.png", 0, 0);
		Hexigent.blankTextureRegion = TextureRegionFactory.createFromAsset(
				Hexigent.blankTexture, this, "blank.png", 0, 0);
		Hexigent.cursorTextureRegion = TextureRegionFactory.createFromAsset(
				Hexigent.cursorTexture, this, "cursor.png", 0, 0);
		Hexigent.particleTextureRegion = TextureRegionFactory
				.createFromAsset(Hexigent.particleTexture, this,
						"particle.png", 0, 0);

		Hexigent.bombTextureRegion = TextureRegionFactory.createFromAsset(
				Hexigent.bombTexture, this, "bomb.png", 0, 0);
		Hexigent.skullTextureRegion = TextureRegionFactory.createFromAsset(
				Hexigent.skullTexture, this, "skull.png", 0, 0);

		this.mEngine.getTextureManager().loadTexture(Hexigent.hexTexture);
		this.mEngine.getTextureManager().loadTexture(Hexigent.squareTexture);
		this.mEngine.getTextureManager().loadTexture(Hexigent.starTexture);
		this.mEngine.getTextureManager().loadTexture(Hexigent.triTexture);
		this.mEngine.getTextureManager().loadTexture(Hexigent.blankTexture);
		this.mEngine.getTextureManager().loadTexture(Hexigent.cursorTexture);
		this.mEngine.getTextureManager().loadTexture(Hexigent.particleTexture);
		this.mEngine.getTextureManager().loadTexture(bombTexture);
		this.mEngine.getTextureManager().loadTexture(skullTexture);

		// A failure to load a sound is printed and loading goes on with the font; the sounds after
		// the failing one are not created.
		try {
			tingSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "ting.wav");
			rotateSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "rotate.wav");
			doubleSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "double.wav");
			boomSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "boom.wav");
			wahwahSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "wahwah.wav");

		} catch (Exception ex) {
			System.out.println(ex);
		}

		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR);
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

	}

	/**
	 * On a fresh start, fills every template cell with a random type from 1 to 4. Each crystal is
	 * positioned by its top-left corner (centre minus CELL_RADIUS) and targeted at its own cell.
	 * It then resets energy and score, builds the menus and opens the main menu.
	 */
	@Override
	public Scene onLoadScene() {

		scene = new Scene(2);

		scene.registerUpdateHandler(this);

		if (!resuming) {
			for (int j = 0; j < BOARD_HEIGHT; j++) {
				for (int i = 0; i < BOARD_WIDTH; i++) {
					if (templateGrid[i][j] == 1) {
						mCellMetrics.setCellIndex(i, j);
						gridCrystals[i][j] = new Crystal(
								mCellMetrics.getCenterX() - CELL_RADIUS,
								mCellMetrics.getCenterY() - CELL_RADIUS, rand
										.nextInt(4) + 1);
						gridCrystals[i][j].setTarget(i, j);
					} else {
						// type 101 marks a cell outside the playing field
						gridCrystals[i][j] = new Crystal(0, 0, 101);
					}
				}
			}

			// The cursor stays hidden until a press lands on a valid centre.
			cursorSprite = new Sprite(0, 0, Hexigent.cursorTextureRegion);
			cursorSprite.setVisible(false);
			scene.attachChild(cursorSprite);

			Hexigent.energy = 32;
			this.score = 0;
			this.mainMenuSystem = new MenuSystem(this, scene, mEngine);
			this.mainMenu = new MainMenu("MAIN MENU", scene, mainMenuSystem);
			this.gameOverMenu = new GameOverMenu("GOMenu", scene, mainMenuSystem);

			this.mainMenu.Show();
		}

		scene.setOnSceneTouchListener(this);
		// The text's capacity is the length of its template string, 22 characters.
		energyText = new ChangeableText(32, CAMERA_HEIGHT - 32, this.mFont, "",
				("Energy: XX Score: XXXX").length());
		scene.attachChild(energyText);

		// The particle list and pool are static and are recreated on every scene load.
		particle.particleList = new ArrayList<particle>();
		particle.sparkPool = new particlePool(64, 64);

		return scene;
	}

	@Override
	public void onPause() {
		super.onPause();
		resuming = true;
	}

	@Override
	public void onLoadComplete() {
	}

	boolean invalid;

	int score;

	ChangeableText energyText;
	Sprite cursorSprite;

	/**
	 * Runs every frame. The menu system always updates, the board only advances while no menu is
	 * open, and particles update in either case.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		this.mainMenuSystem.onUpdate(pSecondsElapsed);

		if (!this.mainMenuSystem.isInMenu()) {

			// Cleared here so that it is true after the loop only if something sets it during the
			// crystal updates; the board counts as settled only when it stays false.
			moving = false;
			// Frame cooldown set by a bomb (20), a skull (40) or a centre match (20); the double
			// sound only plays once it has counted down to 0.
			if (doubleCounter > 0) {
				doubleCounter -= 1;
			}

			for (int j = 0; j < BOARD_HEIGHT; j++) {
				for (int i = 0; i < BOARD_WIDTH; i++) {
					if (gridCrystals[i][j] != null) {
						// A fixed step of 16 is passed, not pSecondsElapsed.
						gridCrystals[i][j].update(16);
					}
				}
			}
			if (!moving) {
				// The order matters: rings are marked as type 100 first, then crystals above slide
				// into those gaps, and only the gaps left over are refilled.
				checkBoard();
				dropcells();
				fillcells();
				// In this class only a rotation can take energy below zero, since a skull leaves
				// at least 1, so the game ends on the swipe that takes energy from 0 to -1.
				if (energy < 0 && devCheat == true) {
					energy = 32;
				}
				if (energy < 0) {

					// Toasts must be shown from the UI thread, and onUpdate runs on the update
					// thread. The score is copied first, as it is reset below before the toast runs.
					final int finalScore = this.score;
					this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "You scored "+finalScore, Toast.LENGTH_LONG).show();
						}
					});
					
					// Energy and score are reset before the game-over menu opens, so the next game
					// starts fresh.
					energy = 32;
					this.score = 0;
					this.gameOverMenu.Show();
				}
			}

			// Red fades out and green fades in as energy rises: 32 gives pure green, 16 gives
			// (0.5, 0.5, 0) and 0 gives pure red.
			energyText.setColor(1 - (energy / 32.0f), energy / 32.0f, 0);
			energyText.setText("Energy: " + Hexigent.energy + " Score: "
					+ this.score);
		}

		particle.updateAll();

	}

	static int doubleCounter;

	// A cell whose six neighbours share one type clears them all; type 100
	// marks a cleared cell waiting to be refilled.
	private void checkBoard() {
		// Every valid centre is scanned in turn, so one frame can score several rings; a ring
		// checked after an earlier clear sees its 100s and cannot match through them.
		for (int j = 0; j < BOARD_HEIGHT; j++) {
			for (int i = 0; i < BOARD_WIDTH; i++) {
				if (validGrid[i][j] == 1) {
					mCellMetrics.setCellIndex(i, j);

					int c1 = gridCrystals[mCellMetrics.getNeighborI(0)][mCellMetrics
							.getNeighborJ(0)].type;
					int c2 = gridCrystals[mCellMetrics.getNeighborI(1)][mCellMetrics
							.getNeighborJ(1)].type;
					int c3 = gridCrystals[mCellMetrics.getNeighborI(2)][mCellMetrics
							.getNeighborJ(2)].type;
					int c4 = gridCrystals[mCellMetrics.getNeighborI(3)][mCellMetrics
							.getNeighborJ(3)].type;
					int c5 = gridCrystals[mCellMetrics.getNeighborI(4)][mCellMetrics
							.getNeighborJ(4)].type;
					int c6 = gridCrystals[mCellMetrics.getNeighborI(5)][mCellMetrics
							.getNeighborJ(5)].type;

					// Six equal neighbours that are not already cleared form a ring, whatever the
					// centre holds. For example, six type-3 neighbours give +3 energy and +1
					// score.
					if (c1 != 100 && c1 == c2 && c1 == c3 && c1 == c4
							&& c1 == c5 && c1 == c6) {
						gridCrystals[mCellMetrics.getNeighborI(0)][mCellMetrics
								.getNeighborJ(0)].setType(100);
						gridCrystals[mCellMetrics.getNeighborI(1)][mCellMetrics
								.getNeighborJ(1)].setType(100);
						gridCrystals[mCellMetrics.getNeighborI(2)][mCellMetrics
								.getNeighborJ(2)].setType(100);
						gridCrystals[mCellMetrics.getNeighborI(3)][mCellMetrics
								.getNeighborJ(3)].setType(100);
						gridCrystals[mCellMetrics.getNeighborI(4)][mCellMetrics
								.getNeighborJ(4)].setType(100);
						gridCrystals[mCellMetrics.getNeighborI(5)][mCellMetrics
								.getNeighborJ(5)].setType(100);
						Hexigent.energy += 3;
						this.score += 1;

						// Read before the centre is cleared, because the bomb sweep and the final
						// setType(100) both change it.
						int centreType = gridCrystals[i][j].type;
						// a bomb in the centre clears its own type and the next one
						if (gridCrystals[i][j].auxType == 1) {
							Hexigent.boomSound.play();
							doubleCounter = 20;
							// Types run from 1 to 4, so the second type wraps around: a centre of
							// 2 also clears 3, and a centre of 4 also clears 1.
							int nextType = centreType + 1;
							if (nextType == 5) {
								nextType = 1;
							}
							for (int jj = 0; jj < BOARD_HEIGHT; jj++) {
								for (int ii = 0; ii < BOARD_WIDTH; ii++) {
									if (Hexigent.gridCrystals[ii][jj].type == centreType
											|| Hexigent.gridCrystals[ii][jj].type == nextType) {
										Hexigent.gridCrystals[ii][jj]
												.setType(100);
									}
								}
							}
						}

						// c1 still holds the ring's type from before the clear. A centre that
						// matches its ring adds another 3 energy and 4 score, so the match is
						// worth 6 energy and 5 score in all before the cap.
						if (c1 == centreType) {
							if (doubleCounter == 0) {
								Hexigent.doubleSound.play();
								doubleCounter = 20;
							}
							Hexigent.energy += 3;
							this.score += 4;
						}

						// A skull (auxType 2) anywhere in the ring halves energy after the
						// bonuses, rounding down but never below 1: 36 becomes 18, and 1 becomes
						// 0, which is raised back to 1.
						if (gridCrystals[mCellMetrics.getNeighborI(0)][mCellMetrics
								.getNeighborJ(0)].auxType == 2
								|| gridCrystals[mCellMetrics.getNeighborI(1)][mCellMetrics
										.getNeighborJ(1)].auxType == 2
								|| gridCrystals[mCellMetrics.getNeighborI(2)][mCellMetrics
										.getNeighborJ(2)].auxType == 2
								|| gridCrystals[mCellMetrics.getNeighborI(3)][mCellMetrics
										.getNeighborJ(3)].auxType == 2
								|| gridCrystals[mCellMetrics.getNeighborI(4)][mCellMetrics
										.getNeighborJ(4)].auxType == 2
								|| gridCrystals[mCellMetrics.getNeighborI(5)][mCellMetrics
										.getNeighborJ(5)].auxType == 2) {
							wahwahSound.play();
							doubleCounter = 40;
							Hexigent.energy = Hexigent.energy / 2;
							if (Hexigent.energy < 1) {
								Hexigent.energy = 1;
							}
						}
						// The centre is cleared as well, so it is refilled together with the ring.
						gridCrystals[i][j].setType(100);
						// The cap comes last, so a skull halves the uncapped total.
						if (Hexigent.energy > 32) {
							Hexigent.energy = 32;
						}
						// Holds off touches and further board checks until the refill has settled.
						moving = true;
					}
				}
			}
		}
	}

	/**
	 * Wherever a type-100 cell lies directly below a real crystal, the two swap, so the crystal
	 * moves down one row and the gap moves up. A pass visits rows in order of rising j, so a gap
	 * lifted in a pass is not visited again in that pass. The method repeats until no crystal sits
	 * directly above a gap.
	 */
	private void dropcells() {
		boolean swapdone = false;
		for (int j = 0; j < BOARD_HEIGHT - 1; j++) {
			for (int i = 0; i < BOARD_WIDTH; i++) {
				if (gridCrystals[i][j + 1].type == 100
						&& gridCrystals[i][j].type != 100
						&& gridCrystals[i][j].type != 101) {
					Crystal t = gridCrystals[i][j + 1];
					Crystal f;
					if (gridCrystals[i][j] == null) {
						f = new Crystal(i, j, rand.nextInt(4) + 1);
					} else {
						f = gridCrystals[i][j];
					}
					gridCrystals[i][j + 1] = f;
					gridCrystals[i][j] = t;

					// Both slots get new targets because the array changed while the crystals
					// still point at their old cells; the crystal that moved down is flagged as
					// falling.
					gridCrystals[i][j].setTarget(i, j);
					gridCrystals[i][j + 1].setTarget(i, j + 1);
					gridCrystals[i][j + 1].falling = true;
					swapdone = true;
				}
			}
		}
		// Each pass lifts a gap by at most one row, so the recursion depth stays within the board
		// height.
		if (swapdone) {
			dropcells();
		}
	}

	/**
	 * Refills each cleared cell in rows 0 to BOARD_HEIGHT - 2 in place. Each gets a new type from
	 * 1 to 4 and a 1 in 20 chance of a special, split evenly between bomb (auxType 1) and skull
	 * (auxType 2), so 1 in 40 each; otherwise its auxType is 0.
	 */
	private void fillcells() {
		for (int j = 0; j < BOARD_HEIGHT - 1; j++) {
			for (int i = 0; i < BOARD_WIDTH; i++) {
				if (gridCrystals[i][j] != null && gridCrystals[i][j].type == 100) {

					gridCrystals[i][j].setType(rand.nextInt(4) + 1);
					if (rand.nextInt(20) == 0) {
						if (rand.nextInt(2) == 0) {
							gridCrystals[i][j].setAuxType(1);
						} else {
							gridCrystals[i][j].setAuxType(2);
						}
					} else {
						gridCrystals[i][j].setAuxType(0);
					}
					gridCrystals[i][j].setTarget(i, j);

					// The crystal keeps its cell target but is lifted by about a screen height
					// (CAMERA_HEIGHT minus 0 to 15 pixels), so it drops in from above; the random
					// offset staggers the drops.
					gridCrystals[i][j].posY -= (CAMERA_HEIGHT - rand.nextInt(16));
					gridCrystals[i][j].falling = true;
					moving = true;
				}
			}
		}
	}

	/**
	 * Only energy and score go back to their starting values; the board is left as it is.
	 */
	@Override
	public void reset() {
		Hexigent.energy = 32;
		this.score = 0;

	}

	/**
	 * Drops the static scene reference when the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Hexigent.scene = null;
	}

	int downX;
	int downY;
	int upX;
	int upY;

	/**
	 * A press selects a centre and shows the cursor, and the release rotates when the finger moved
	 * more than CELL_RADIUS horizontally. Touches are ignored while a menu is open or the board is
	 * moving, and the event is always reported as handled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		if (!this.mainMenuSystem.isInMenu()) {

			if (!moving) {
				if (pSceneTouchEvent.isActionDown()) {
					downX = (int) pSceneTouchEvent.getX();
					downY = (int) pSceneTouchEvent.getY();
					mCellMetrics.setCellByPoint(downX, downY);
					float tx = mCellMetrics.getCenterX();
					float ty = mCellMetrics.getCenterY();

					int cx = mCellMetrics.getIndexI();
					int cy = mCellMetrics.getIndexJ();

					invalid = false;
					// Bounds are checked before indexing validGrid, so a press that maps outside
					// 0..6 or 0..8 is rejected instead of indexing past the array.
					if (cx < 0 || cx > 6 || cy < 0 || cy > 8) {
						invalid = true;
					} else {
						if (validGrid[cx][cy] == 0) {
							invalid = true;
						}
					}

					if (!invalid) {

						// 64 is half the 128-pixel cursor texture, which centres the cursor on the
						// cell, with a further 7-pixel shift.
						this.cursorSprite.setPosition(tx - 64 - 7, ty - 64 - 7);
						this.cursorSprite.setVisible(true);
					}
				}
				if (pSceneTouchEvent.isActionUp()) {

					// invalid still holds the result of the last press, so a release after a press
					// off the field does nothing.
					if (!invalid) {
						upX = (int) pSceneTouchEvent.getX();
						upY = (int) pSceneTouchEvent.getY();

						this.cursorSprite.setVisible(false);
						// Only horizontal distance counts: a swipe of 32 pixels or more rotates
						// and 31 does not; doRotation picks the direction.
						if (Math.abs(upX - downX) > CELL_RADIUS) {
							rotateSound.play();
							Hexigent.energy -= 1;
							doRotation();
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Rotates the six neighbours of the pressed cell one step around it and leaves the centre
	 * crystal where it is. mCellMetrics is set again from the press point because checkBoard
	 * reuses it on the frames between press and release.
	 */
	void doRotation() {
		mCellMetrics.setCellByPoint(downX, downY);

		int tI = mCellMetrics.getIndexI();
		int tJ = mCellMetrics.getIndexJ();
		// onSceneTouchEvent only calls this after a press that passed the bounds and validGrid
		// checks, so this index is in range.
		if (validGrid[tI][tJ] == 1) {
			// On a swipe to the right, the crystal at neighbour k moves to k + 1, and the one at 5
			// wraps to 0 through tmp. For example, types 1,2,3,4,1,2 at neighbours 0..5 become
			// 2,1,2,3,4,1.
			if (upX > downX) {
				tmp = gridCrystals[mCellMetrics.getNeighborI(5)][mCellMetrics
						.getNeighborJ(5)];
				gridCrystals[mCellMetrics.getNeighborI(5)][mCellMetrics
						.getNeighborJ(5)] = gridCrystals[mCellMetrics
						.getNeighborI(4)][mCellMetrics.getNeighborJ(4)];
				gridCrystals[mCellMetrics.getNeighborI(4)][mCellMetrics
						.getNeighborJ(4)] = gridCrystals[mCellMetrics
						.getNeighborI(3)][mCellMetrics.getNeighborJ(3)];
				gridCrystals[mCellMetrics.getNeighborI(3)][mCellMetrics
						.getNeighborJ(3)] = gridCrystals[mCellMetrics
						.getNeighborI(2)][mCellMetrics.getNeighborJ(2)];
				gridCrystals[mCellMetrics.getNeighborI(2)][mCellMetrics
						.getNeighborJ(2)] = gridCrystals[mCellMetrics
						.getNeighborI(1)][mCellMetrics.getNeighborJ(1)];
				gridCrystals[mCellMetrics.getNeighborI(1)][mCellMetrics
						.getNeighborJ(1)] = gridCrystals[mCellMetrics
						.getNeighborI(0)][mCellMetrics.getNeighborJ(0)];
				gridCrystals[mCellMetrics.getNeighborI(0)][mCellMetrics
						.getNeighborJ(0)] = tmp;

				// Targets are set only after all six slots have moved, so each crystal is pointed
				// at the cell it now occupies.
				gridCrystals[mCellMetrics.getNeighborI(0)][mCellMetrics
						.getNeighborJ(0)].setTarget(
						mCellMetrics.getNeighborI(0),
						mCellMetrics.getNeighborJ(0));
				gridCrystals[mCellMetrics.getNeighborI(1)][mCellMetrics
						.getNeighborJ(1)].setTarget(
						mCellMetrics.getNeighborI(1),
						mCellMetrics.getNeighborJ(1));
				gridCrystals[mCellMetrics.getNeighborI(2)][mCellMetrics
						.getNeighborJ(2)].setTarget(
						mCellMetrics.getNeighborI(2),
						mCellMetrics.getNeighborJ(2));
				gridCrystals[mCellMetrics.getNeighborI(3)][mCellMetrics
						.getNeighborJ(3)].setTarget(
						mCellMetrics.getNeighborI(3),
						mCellMetrics.getNeighborJ(3));
				gridCrystals[mCellMetrics.getNeighborI(4)][mCellMetrics
						.getNeighborJ(4)].setTarget(
						mCellMetrics.getNeighborI(4),
						mCellMetrics.getNeighborJ(4));
				gridCrystals[mCellMetrics.getNeighborI(5)][mCellMetrics
						.getNeighborJ(5)].setTarget(
						mCellMetrics.getNeighborI(5),
						mCellMetrics.getNeighborJ(5));

			} else {
				// A swipe to the left is the reverse: neighbour k + 1 moves to k, and 0 wraps to
				// 5, so the same example becomes 2,3,4,1,2,1.
				tmp = gridCrystals[mCellMetrics.getNeighborI(0)][mCellMetrics
						.getNeighborJ(0)];
				gridCrystals[mCellMetrics.getNeighborI(0)][mCellMetrics
						.getNeighborJ(0)] = gridCrystals[mCellMetrics
						.getNeighborI(1)][mCellMetrics.getNeighborJ(1)];
				gridCrystals[mCellMetrics.getNeighborI(1)][mCellMetrics
						.getNeighborJ(1)] = gridCrystals[mCellMetrics
						.getNeighborI(2)][mCellMetrics.getNeighborJ(2)];
				gridCrystals[mCellMetrics.getNeighborI(2)][mCellMetrics
						.getNeighborJ(2)] = gridCrystals[mCellMetrics
						.getNeighborI(3)][mCellMetrics.getNeighborJ(3)];
				gridCrystals[mCellMetrics.getNeighborI(3)][mCellMetrics
						.getNeighborJ(3)] = gridCrystals[mCellMetrics
						.getNeighborI(4)][mCellMetrics.getNeighborJ(4)];
				gridCrystals[mCellMetrics.getNeighborI(4)][mCellMetrics
						.getNeighborJ(4)] = gridCrystals[mCellMetrics
						.getNeighborI(5)][mCellMetrics.getNeighborJ(5)];
				gridCrystals[mCellMetrics.getNeighborI(5)][mCellMetrics
						.getNeighborJ(5)] = tmp;

				gridCrystals[mCellMetrics.getNeighborI(0)][mCellMetrics
						.getNeighborJ(0)].setTarget(
						mCellMetrics.getNeighborI(0),
						mCellMetrics.getNeighborJ(0));
				gridCrystals[mCellMetrics.getNeighborI(1)][mCellMetrics
						.getNeighborJ(1)].setTarget(
						mCellMetrics.getNeighborI(1),
						mCellMetrics.getNeighborJ(1));
				gridCrystals[mCellMetrics.getNeighborI(2)][mCellMetrics
						.getNeighborJ(2)].setTarget(
						mCellMetrics.getNeighborI(2),
						mCellMetrics.getNeighborJ(2));
				gridCrystals[mCellMetrics.getNeighborI(3)][mCellMetrics
						.getNeighborJ(3)].setTarget(
						mCellMetrics.getNeighborI(3),
						mCellMetrics.getNeighborJ(3));
				gridCrystals[mCellMetrics.getNeighborI(4)][mCellMetrics
						.getNeighborJ(4)].setTarget(
						mCellMetrics.getNeighborI(4),
						mCellMetrics.getNeighborJ(4));
				gridCrystals[mCellMetrics.getNeighborI(5)][mCellMetrics
						.getNeighborJ(5)].setTarget(
						mCellMetrics.getNeighborI(5),
						mCellMetrics.getNeighborJ(5));
			}
		}
	}

	private int[] mCornersX = new int[NUM_HEX_CORNERS];

	private int[] mCornersY = new int[NUM_HEX_CORNERS];
	/**
	 * Created in onLoadResources and played by the match logic in checkBoard and by rotations.
	 */
	static Sound tingSound;
	static Sound rotateSound;
	static Sound doubleSound;
	static Sound boomSound;
	static Sound wahwahSound;

}
