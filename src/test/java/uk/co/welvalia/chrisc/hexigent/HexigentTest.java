package uk.co.welvalia.chrisc.hexigent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test starts Hexigent from the manifest's launcher entry on a 480 x 800 screen, touches its
 * window as a player would and runs the engine's loop with the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class HexigentTest {
	/**
	 * Points on the Play and Quit buttons of a menu resting at x 0; the main menu and the
	 * game-over menu both take the same points.
	 */
	private static final int PLAY_X = 240, PLAY_Y = 576, QUIT_Y = 704;

	private ActivityController<? extends Activity> controller;
	private Hexigent game;

	@Before
	public void start() throws Exception {
		// Static fields outlive each activity, so they are reset here. A fixed seed gives every
		// test the same board, and moving must not carry over from a test that ended while
		// crystals were falling.
		Hexigent.rand = new Random(7);
		Hexigent.moving = false;
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// The activity class is found through the launcher entry; the cast below needs that entry
		// to be Hexigent.
		final ActivityInfo entry = context.getPackageManager().resolveActivity(launcher, 0).activityInfo;
		controller = Robolectric.buildActivity(Class.forName(entry.name).asSubclass(Activity.class),
				launcher.setClassName(context, entry.name)).setup();
		game = (Hexigent) controller.get();
		// Two seconds give the main menu time to slide in to x 0.
		run(2000);
	}

	@Test
	public void startBuildsTheBoardAndSlidesTheMainMenuIn() {
		// The board is 7 columns of 9 rows, and calmBoard and the clearing tests rely on the two
		// top corners keeping type 101.
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 9; j++) {
				final int type = Hexigent.gridCrystals[i][j].type;
				if ((i == 0 || i == 6) && j == 0) {
					assertEquals(101, type);
				} else {
					assertTrue(type >= 1 && type <= 4);
				}
			}
		}
		assertTrue(game.mainMenuSystem.isInMenu());
		assertFalse(game.mainMenu.hidden);
		assertEquals(0, game.mainMenu.getX(), 1);
		assertTrue(MainMenu.menuMusic.isPlaying());
	}

	@Test
	public void playSlidesTheMenuOutAndStartsTheGame() {
		final int startPlays = MainMenu.startSound.getPlayCount();
		tap(PLAY_X, PLAY_Y);
		run(2000);
		assertTrue(game.mainMenu.hidden);
		// The menu slides one screen width, 480, to the left.
		assertEquals(-480, game.mainMenu.getX(), 1);
		assertFalse(game.mainMenuSystem.isInMenu());
		assertFalse(MainMenu.menuMusic.isPlaying());
		assertEquals(startPlays + 1, MainMenu.startSound.getPlayCount());
		assertTrue(MainMenu.gameMusic.isPlaying());
		assertTrue(game.energyText.getText().matches("Energy: 32 Score: \\d+"));
	}

	@Test
	public void quitOnTheMainMenuFinishes() {
		tap(PLAY_X, QUIT_Y);
		// No loop run is needed: the tap alone finishes the activity.
		assertTrue(game.isFinishing());
	}

	@Test
	public void quitOnTheGameOverMenuFinishes() {
		play();
		// The game ends once energy drops below zero, and the game-over menu slides in during the
		// run.
		Hexigent.energy = -1;
		run(2000);
		assertFalse(game.isFinishing());
		tap(PLAY_X, QUIT_Y);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aDragTurnsTheRingOneStepForOneEnergy() {
		play();
		// The board is calmed before the turn so that no ring clears and swaps crystals before the
		// checks.
		calmBoard();
		final HexGridCell centre = cell(3, 4);
		final Crystal[] before = ring(centre);
		final int energy = Hexigent.energy;
		final int turns = Hexigent.rotateSound.getPlayCount();

		touch(MotionEvent.ACTION_DOWN, centre.getCenterX(), centre.getCenterY());
		assertTrue(game.cursorSprite.isVisible());
		// The ring turns on the release, and is checked at once without running the loop; a drag
		// to the right sends the crystal at neighbour k to neighbour k + 1, one step clockwise.
		touch(MotionEvent.ACTION_UP, centre.getCenterX() + 40, centre.getCenterY());
		assertFalse(game.cursorSprite.isVisible());
		final Crystal[] after = ring(centre);
		for (int k = 0; k < 6; k++) {
			assertSame(before[k], after[(k + 1) % 6]);
		}
		assertEquals(energy - 1, Hexigent.energy);
		assertEquals(turns + 1, Hexigent.rotateSound.getPlayCount());
		// One 16 ms tick is enough to start particles from the turn.
		run(16);
		assertFalse(particle.particleList.isEmpty());
		settle();
		for (final Crystal moved : after) {
			assertEquals(moved.targetx, moved.posX, 0);
			assertEquals(moved.targety, moved.posY, 0);
		}

		// A drag to the left turns the ring back, so each crystal returns to its first place, and
		// it costs a second unit of energy.
		drag(centre.getCenterX(), centre.getCenterY(), centre.getCenterX() - 40);
		final Crystal[] back = ring(centre);
		for (int k = 0; k < 6; k++) {
			assertSame(before[k], back[k]);
		}
		assertEquals(energy - 2, Hexigent.energy);
	}

	@Test
	public void anEdgeOffBoardOrShortDragTurnsNothing() {
		play();
		calmBoard();
		final Crystal[][] board = snapshot();
		final int energy = Hexigent.energy;
		final HexGridCell edge = cell(0, 4);
		final HexGridCell centre = cell(3, 4);

		touch(MotionEvent.ACTION_DOWN, edge.getCenterX(), edge.getCenterY());
		// Column 0 has no column to its left, so its ring would leave the board; the press shows
		// no cursor.
		assertFalse(game.cursorSprite.isVisible());
		touch(MotionEvent.ACTION_UP, edge.getCenterX() + 60, edge.getCenterY());
		// The next two drags start at points that this test takes to lie right of and below the
		// board.
		drag(460, 300, 400);
		drag(200, 700, 260);
		// A 31 px drag turns nothing, while the 40 px drag in the test above does, so the least
		// drag that turns lies between the two.
		drag(centre.getCenterX(), centre.getCenterY(), centre.getCenterX() + 31);
		run(500);

		assertBoardIs(board);
		assertEquals(energy, Hexigent.energy);
	}

	@Test
	public void aRingOfSixAlikeClearsAndRefills() {
		play();
		calmBoard();
		Hexigent.energy = 20;
		final int score = game.score;
		final HexGridCell centre = cell(3, 4);
		setRing(centre, 2);
		run(16);
		assertEquals(score + 1, game.score);
		// One ring of six raises energy by 3, from 20 to 23, and the score by 1.
		assertEquals(23, Hexigent.energy);
		settle();
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 9; j++) {
				final int type = Hexigent.gridCrystals[i][j].type;
				// Refilled cells take types 1 to 4 again, and the corners stay 101.
				assertTrue(type == 101 || type >= 1 && type <= 4);
			}
		}
	}

	@Test
	public void doublesSkullsBombsAndTheCap() {
		play();
		final HexGridCell centre = cell(3, 4);

		// a centre of the ring's type is a double
		calmBoard();
		Hexigent.energy = 20;
		int score = game.score;
		setRing(centre, 2);
		Hexigent.gridCrystals[3][4].setType(2);
		run(16);
		assertEquals(score + 5, game.score);
		// A double scores 5 instead of 1 and gives 6 energy instead of 3.
		assertEquals(26, Hexigent.energy);
		// Each case waits here for the refill, so that calmBoard in the next case sees the board
		// at rest.
		settle();

		// a skull in the ring halves the energy
		calmBoard();
		Hexigent.energy = 20;
		setRing(centre, 2);
		Hexigent.gridCrystals[centre.getNeighborI(3)][centre.getNeighborJ(3)].setAuxType(2);
		run(16);
		// With a skull, 20 becomes 11, not the 23 that a plain ring gives.
		assertEquals(11, Hexigent.energy);
		settle();

		// energy is capped at 32
		calmBoard();
		Hexigent.energy = 31;
		setRing(centre, 2);
		run(16);
		// 31 plus 3 would be 34; the result stays at 32.
		assertEquals(32, Hexigent.energy);
		settle();

		// a bomb in the centre (type 4) clears types 4 and 1 over the whole board
		calmBoard();
		setRing(centre, 2);
		Hexigent.gridCrystals[3][4].setAuxType(1);
		// The count starts with the six type-2 crystals of the ring. After calmBoard, cell (3, 4)
		// holds 1 + (3 + 4) % 4 = 4, so the loop below counts the centre too.
		int cleared = 6;
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 9; j++) {
				final int type = Hexigent.gridCrystals[i][j].type;
				cleared += type == 4 || type == 1 ? 1 : 0;
			}
		}
		score = game.score;
		run(16);
		// a cleared cell is either still cleared or refilled and falling from above the screen
		int gone = 0;
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 9; j++) {
				// A posY below -100 marks a cell that has already been refilled and is still
				// falling from above the screen.
				gone += Hexigent.gridCrystals[i][j].type == 100 || Hexigent.gridCrystals[i][j].posY < -100 ? 1 : 0;
			}
		}
		assertEquals(cleared, gone);
		// However many cells the bomb clears, the score rises by only 1.
		assertEquals(score + 1, game.score);
	}

	@Test
	public void gameOverShowsTheScoreAndRetryPlaysOn() throws InterruptedException {
		play();
		calmBoard();
		game.score = 7;
		// The drag below costs one energy and takes it to -1, which ends the game.
		Hexigent.energy = 0;
		final HexGridCell centre = cell(3, 4);
		drag(centre.getCenterX(), centre.getCenterY(), centre.getCenterX() + 40);
		// the real engine updates on its own thread, from where the toast is posted to the UI thread
		final Thread update = new Thread(() -> {
			// The main looper runs nothing until it is idled, so the engine's own tick does not
			// run alongside this thread; at most 100 updates of 16 ms are made, stopping once the
			// game-over menu is up.
			for (int n = 0; n < 100 && !game.mainMenuSystem.isInMenu(); n++) {
				game.onUpdate(0.016f);
			}
		});
		update.start();
		update.join();
		// Running the looper delivers the posted toast and lets the game-over menu slide in.
		run(2000);
		assertEquals("You scored 7", ShadowToast.getTextOfLatestToast());
		assertTrue(game.mainMenuSystem.isInMenu());
		assertEquals(0, game.gameOverMenu.getX(), 1);
		// The game over resets energy to 32 and the score to 0.
		assertEquals(32, Hexigent.energy);
		assertEquals(0, game.score);

		// Play on the game-over menu starts a new game.
		tap(PLAY_X, PLAY_Y);
		run(2000);
		assertEquals(-480, game.gameOverMenu.getX(), 1);
		assertFalse(game.mainMenuSystem.isInMenu());
		assertEquals("Energy: 32 Score: 0", game.energyText.getText());
	}

	@Test
	public void pauseStopsTheGameAndResumeGoesOnWhereItWas() {
		// The board is calmed before Play so that it cannot change during the slide, which lets
		// assertBoardIs compare it afterwards.
		calmBoard();
		tap(PLAY_X, PLAY_Y);
		run(100);
		final Crystal[][] board = snapshot();
		final float x = game.mainMenu.getX();
		assertTrue(x < 0 && x > -480);

		controller.pause();
		run(1000);
		assertEquals(x, game.mainMenu.getX(), 0);

		controller.resume();
		run(2000);
		assertEquals(-480, game.mainMenu.getX(), 1);
		assertBoardIs(board);
	}

	@Test
	public void hiddenButtonsDoNothingAndGraphicsLetTouchesThrough() {
		final int startPlays = MainMenu.startSound.getPlayCount();
		tap(PLAY_X, PLAY_Y);
		// the hidden menu is still where it was: its buttons take no click
		tap(PLAY_X, PLAY_Y);
		tap(PLAY_X, QUIT_Y);
		assertFalse(game.isFinishing());
		// Only the first tap played the start sound.
		assertEquals(startPlays + 1, MainMenu.startSound.getPlayCount());
		// the logo lies over cell (2, 1): a press there reaches the board
		touch(MotionEvent.ACTION_DOWN, 124, 70);
		assertTrue(game.cursorSprite.isVisible());
	}

	private void play() {
		tap(PLAY_X, PLAY_Y);
		settle();
	}

	/** Runs the loop until the board has come to rest. */
	private void settle() {
		run(200);
		// The loop runs at most 100 times 100 ms before the check below fails; the first 200 ms
		// give a fall that has just started time to set moving.
		for (int n = 0; n < 100 && Hexigent.moving; n++) {
			run(100);
		}
		assertFalse(Hexigent.moving);
	}

	/** Gives every cell a type that differs from the one above and below it, so no ring is alike. */
	private static void calmBoard() {
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 9; j++) {
				final Crystal crystal = Hexigent.gridCrystals[i][j];
				if (crystal.type != 101) {
					// Cells directly above and below a centre differ by 2 in i + j, so their types
					// differ and no ring can be six alike; aux 0 takes away any skull or bomb, and
					// the 101 corners are left alone.
					crystal.setType(1 + (i + j) % 4);
					crystal.setAuxType(0);
				}
			}
		}
	}

	private static HexGridCell cell(final int i, final int j) {
		// The helper builds cells at the game's own radius, so its centres are the screen points
		// that the game reads.
		final HexGridCell cell = new HexGridCell(Hexigent.CELL_RADIUS);
		cell.setCellIndex(i, j);
		return cell;
	}

	/**
	 * The cells come in HexGridCell's clockwise order from above; there is no bounds check, so the
	 * centre must not lie on the board's edge.
	 */
	private static Crystal[] ring(final HexGridCell centre) {
		final Crystal[] ring = new Crystal[6];
		for (int k = 0; k < 6; k++) {
			ring[k] = Hexigent.gridCrystals[centre.getNeighborI(k)][centre.getNeighborJ(k)];
		}
		return ring;
	}

	private static void setRing(final HexGridCell centre, final int type) {
		for (final Crystal crystal : ring(centre)) {
			crystal.setType(type);
		}
	}

	private static Crystal[][] snapshot() {
		final Crystal[][] board = new Crystal[7][];
		for (int i = 0; i < 7; i++) {
			// Each column array is cloned, so later swaps in gridCrystals leave the copy
			// unchanged; assertBoardIs compares the crystals by identity.
			board[i] = Hexigent.gridCrystals[i].clone();
		}
		return board;
	}

	private static void assertBoardIs(final Crystal[][] board) {
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 9; j++) {
				assertSame(board[i][j], Hexigent.gridCrystals[i][j]);
			}
		}
	}

	private void tap(final int x, final int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * A drag is only a press and a release at the same y; no move events are sent between them.
	 */
	private void drag(final int x, final int y, final int toX) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, toX, y);
	}

	private void touch(final int action, final int x, final int y) {
		final long now = SystemClock.uptimeMillis();
		// The event is copied into the window's dispatch, and recycle hands this one back to the
		// pool.
		final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		game.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	private void run(final long millis) {
		// The main looper's clock moves on by millis, which runs about millis / 16 engine ticks
		// and any posted work that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
