/*
 * Plays the game view with the taps a player makes, through Board and Play, and checks the board,
 * scores, tools, sounds and screen pixels after each step. Most tests start a new game, swap in a
 * fixed layout with Board.set, tap squares by column and row, and call Board.settle before reading
 * anything, since pops and falls take many frames. Scores and flags come from GameView's static
 * fields and, by reflection, its private ones. Preferences written through the menu before newGame
 * set the starting tool counts and flags.
 */
package cyritec.uucun.cctgd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;

import com.cyritec.mfbs.mms.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {
	/** No two touching squares share a colour, but for the pair of 3s on top of the last column. */
	static final String[] PAIR = { "0120120120", "1201201201", "2012012012", "0120120120",
			"1201201201", "2012012012", "0120120120", "1201201233" };
	/** PAIR with a full column of 3s, and three 4s at the bottom of column 2. */
	static final String[] GROUPS = { "0120120120", "3333333333", "4442012012", "0120120120",
			"1201201201", "2012012012", "0120120120", "1201201233" };

	/**
	 * Reads square j, counted from the bottom, of column i; column i must still hold at least j +
	 * 1 squares, or the list lookup throws.
	 */
	private static boolean chosen(int i, int j) {
		return GameView.squareList.get(i).get(j).isBeChoose;
	}

	private static ShadowSoundPool sounds() {
		// The pool is a static field of GameView, so its shadow records the sounds played since it
		// was made; tests clear it just before the taps they check.
		SoundPool pool = ReflectionHelpers.getStaticField(GameView.class, "soundPool");
		return shadowOf(pool);
	}

	/** The redraw threads alive: each game view starts one when it is made. */
	private static Set<Thread> redraws() {
		Set<Thread> threads = new HashSet<Thread>();
		// A redraw thread is known by its class, one declared inside a GameView constructor;
		// callers subtract a set taken earlier to keep only new ones.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getEnclosingClass() == GameView.class
					&& thread.getClass().getEnclosingConstructor() != null) {
				threads.add(thread);
			}
		}
		return threads;
	}

	@Test
	public void newGameTeachesTheToolsOnFirstPlayThenDropsALevelOneBoard() {
		Board.menu();
		// isFirstPlay is left unset here, so New Game (the point Board.newGame also taps) opens
		// the tutorial, and the four middle taps step through it.
		Play.tap(247, 465);
		Play.frames(5);
		assertEquals("the sort teacher", 0xfffff59d, Play.screen().getPixel(40, 590));
		for (int k = 0; k < 4; k++) {
			Play.tap(240, 400);
			Play.frames(2);
		}
		Board.settle();
		// Level one: 8 columns of 10 squares in colours 0 to 2 only, with a target of 800.
		assertEquals(8, GameView.squareList.size());
		for (String column : Board.columns()) {
			assertTrue(column, column.matches("[012]{10}"));
		}
		assertEquals(800, (int) Board.field("taskScore"));
		assertEquals(1, (int) Board.field("level"));
		assertTrue(GameView.squareList.get(7).get(9).isVisible);
	}

	@Test
	public void aTapSelectsAGroupAndASecondTapPopsItThenTheBoardFallsAndCloses() {
		Board.newGame();
		Board.set(GROUPS);
		// Cleared here, so the next sound check sees only what the taps below play.
		sounds().clearPlayed();
		// Square (0,0) is a 0 with a 1 above and a 3 beside it, so it touches no square of its
		// colour.
		Board.tap(0, 0);
		assertFalse("a lone square is not selected", chosen(0, 0));
		Board.tap(2, 0);
		// The three 4s at the bottom of column 2 form the group; (2,3) is a 2 and stays out.
		assertTrue(chosen(2, 0) && chosen(2, 1) && chosen(2, 2) && !chosen(2, 3));
		// The expected scores fit 5 × n², where n is the group size: 3 squares give 5 × 9 = 45.
		assertEquals(45, (int) Board.field("selectScore"));
		assertTrue(sounds().wasResourcePlayed(R.raw.m8));
		// A second tap on any square of the selected group pops it.
		Board.tap(2, 1);
		Board.settle();
		assertEquals(45, (int) Board.field("contentScore"));
		// "4442012012" loses its three 4s and the rest falls to the bottom.
		assertEquals("2012012", Board.columns()[2]);
		// Column 1 is ten 3s: 5 × 100 = 500, so 45 + 500 = 545. The emptied column is removed and
		// the rest close in, leaving 7 columns.
		Board.tap(1, 9);
		Board.tap(1, 9);
		Board.settle();
		assertEquals(545, (int) Board.field("contentScore"));
		assertArrayEquals(new String[] { "0120120120", "2012012", "0120120120", "1201201201",
				"2012012012", "0120120120", "1201201233" }, Board.columns());
	}

	/** Colour 0 for the first n squares, column by column from the bottom; pairs of 1 and 2 elsewhere. */
	private static String[] groupOf(int n) {
		String[] columns = new String[8];
		for (int i = 0; i < 8; i++) {
			StringBuilder column = new StringBuilder();
			for (int j = 0; j < 10; j++) {
				// Worked for n = 5: column 0 is "0000012211" and column 1 "2211221122". Touching
				// rows of neighbouring columns differ, so the 0s form one group and the 1s and 2s
				// only pairs.
				column.append(i * 10 + j < n ? 0 : (i + j / 2) % 2 + 1);
			}
			columns[i] = column.toString();
		}
		return columns;
	}

	@Test
	public void poppingFiveOrMoreSlidesInTheTitleForTheGroupSize() {
		Board.newGame();
		int[] sizes = { 5, 8, 11, 14 };
		int[] titles = { 0xff4fc3f7, 0xffaed581, 0xffffb74d, 0xfff06292 };
		// Each group starts at (0,0); sizes 5, 8, 11 and 14 each expect their own title colour
		// somewhere in the top 300 rows.
		for (int k = 0; k < sizes.length; k++) {
			Board.set(groupOf(sizes[k]));
			Board.tap(0, 0);
			Board.tap(0, 0);
			Board.settle();
			assertTrue("title for " + sizes[k], Board.shows(titles[k], 0, 300));
		}
	}

	@Test
	public void reachingTheTargetGivesAToolAndStartsTheNextLevel() {
		Board.newGame();
		Board.set("3333333333", "3331201201", "2012012012", "0120120120", "1201201201",
				"2012012012", "0120120120", "1201201201");
		int tools = GameView.sortNum + GameView.bowNum + GameView.singleNum + GameView.doubleNum;
		// Thirteen 3s, all of column 0 and the bottom three of column 1, give 5 × 169 = 845, which
		// reaches the target of 800.
		Board.tap(0, 0);
		Board.tap(0, 0);
		Board.settle();
		assertEquals(845, (int) Board.field("contentScore"));
		assertEquals(tools + 1, GameView.sortNum + GameView.bowNum + GameView.singleNum
				+ GameView.doubleNum);
		assertEquals(2, (int) Board.field("level"));
		// Level 2 has a target of 2300, and its new board may hold colours up to 4; at least one 3
		// or 4 is expected.
		assertEquals(2300, (int) Board.field("taskScore"));
		assertTrue(String.join("", Board.columns()).matches("[0-4]{80}"));
		assertTrue(String.join("", Board.columns()).matches(".*[34].*"));
	}

	@Test
	public void missingTheTargetEndsTheGameSilentlyWithMusicOffThenContinueAndReturn() {
		Board.menu().edit().putBoolean("music1", false).commit();
		Board.newGame();
		Board.set(PAIR);
		sounds().clearPlayed();
		// The pair scores 5 × 4 = 20, short of 800, and no two touching squares in the rest of
		// PAIR share a colour, so no move remains and the game ends.
		Board.tap(7, 9);
		Board.tap(7, 9);
		Board.settle();
		assertTrue(Board.game().isOver);
		assertFalse(sounds().wasResourcePlayed(R.raw.m8));
		// The tap at (173, 398) continues: the score returns to 0 and the level to 1, with a fresh
		// 8-column board.
		Play.tap(173, 398);
		Board.settle();
		assertFalse(Board.game().isOver);
		assertEquals(0, (int) Board.field("contentScore"));
		assertEquals(1, (int) Board.field("level"));
		assertEquals(8, GameView.squareList.size());

		Board.set(PAIR);
		Board.tap(7, 9);
		Board.tap(7, 9);
		Board.settle();
		// Over again; the tap at (319, 398) leaves for the menu.
		Play.tap(319, 398);
		Play.frames(5);
		assertTrue(Play.activity() instanceof MainActivity);
	}

	@Test
	public void sortReshufflesEveryColourAndPromptsForMoreAtZero() {
		// One stored sort; the tap at (80, 750) uses it.
		Board.menu().edit().putInt("sortNum", 1).commit();
		Board.newGame();
		Board.set(PAIR);
		Play.tap(80, 750);
		Board.settle();
		assertEquals(0, GameView.sortNum);
		String[] after = Board.columns();
		// Only a changed layout and all 80 squares are checked, not the colour counts.
		assertFalse(Arrays.equals(PAIR, after));
		assertEquals(80, String.join("", after).length());
		Play.tap(80, 750);
		Play.frames(2);
		assertTrue(Board.<Boolean>field("isPaySort"));
		assertEquals("the purchase prompt", 0xffeceff1, Play.screen().getPixel(100, 240));
	}

	@Test
	public void bombPopsTheTargetAndItsFourNeighboursAndPromptsForMoreAtZero() {
		Board.menu().edit().putInt("bowNum", 1).commit();
		Board.newGame();
		Board.set(PAIR);
		// The tap at (185, 750) arms the bomb; the next square tapped is its target.
		Play.tap(185, 750);
		assertTrue(Board.<Boolean>field("isChooseBow"));
		// Target (3,5) and its neighbours (3,4), (3,6), (2,5) and (4,5) go: column 3 loses three
		// squares, columns 2 and 4 one each. Five squares give 5 × 25 = 125.
		Board.tap(3, 5);
		Board.settle();
		assertEquals(0, GameView.bowNum);
		assertArrayEquals(new String[] { "0120120120", "1201201201", "201202012", "0120120",
				"120121201", "2012012012", "0120120120", "1201201233" },
				Board.columns());
		assertEquals(125, (int) Board.field("contentScore"));
		Play.tap(185, 750);
		assertTrue(Board.<Boolean>field("isPayBow"));
	}

	@Test
	public void singleLetsALoneSquareBePoppedAndPromptsForMoreAtZero() {
		Board.menu().edit().putInt("singleNum", 1).commit();
		Board.newGame();
		Board.set(PAIR);
		// With single armed, the lone bottom square of column 0 is selected by itself.
		Play.tap(290, 750);
		Board.tap(0, 0);
		assertTrue(chosen(0, 0));
		assertFalse(chosen(0, 1));
		Board.tap(0, 0);
		Board.settle();
		assertEquals(0, GameView.singleNum);
		assertEquals("120120120", Board.columns()[0]);
		Play.tap(290, 750);
		assertTrue(Board.<Boolean>field("isPaySingle"));
	}

	@Test
	public void boughtDoubleSaysItIsActiveAndDoublesTheScore() {
		// With isDouble stored, the button at (396, 750) shows a dialog saying double is active,
		// not a purchase prompt; it is closed before the taps.
		Board.menu().edit().putBoolean("isDouble", true).commit();
		Board.newGame();
		Board.set(GROUPS);
		Play.tap(396, 750);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("双倍积分已激活。", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Board.tap(2, 0);
		// Doubled: 2 × 45 = 90 for the three 4s.
		assertEquals(90, (int) Board.field("selectScore"));
		Board.tap(2, 0);
		Board.settle();
		assertEquals(90, (int) Board.field("contentScore"));
	}

	@Test
	public void backSavesTheGameAndContinueBringsItBack() throws InterruptedException {
		Set<Thread> older = redraws();
		Board.newGame();
		Set<Thread> redraw = redraws();
		redraw.removeAll(older);
		// Exactly one new redraw thread belongs to this game.
		assertEquals(1, redraw.size());
		Board.set(GROUPS);
		Board.tap(2, 0);
		Board.tap(2, 0);
		Board.settle();
		String[] saved = Board.columns();
		Play.back();
		Play.frames(5);
		assertTrue(Play.activity() instanceof MainActivity);
		Thread left = redraw.iterator().next();
		// Leaving the game must end its redraw thread; join waits up to a second.
		left.join(1000);
		assertFalse("the game left stops redrawing", left.isAlive());
		assertEquals("Continue is unlocked", 0xff1565c0, Play.screen().getPixel(180, 535));
		// A saved game unlocks Continue, which the tap at (247, 545) presses.
		Play.tap(247, 545);
		Board.settle();
		assertTrue(Play.activity().getIntent().getBooleanExtra("isContinue", false));
		assertArrayEquals(saved, Board.columns());
		assertEquals(45, (int) Board.field("contentScore"));
		assertEquals(1, (int) Board.field("level"));
		assertNotEquals(0, GameView.squareList.size());
	}
}
