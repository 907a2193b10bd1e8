/*
 * Checks the menu: its button colours, Continue drawn locked, billing init, the music toggle and
 * its stored preference, and the help board sliding over the menu. Each test starts the menu with
 * Board.menu and reads the last frame Play drew.
 */
package cyritec.uucun.cctgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The menu background and the help board's colour; row 100 shows which is on top.
	 */
	private static final int MENU = 0xff283593;
	private static final int BOARD = 0xfffff3e0;

	@Test
	public void menuDrawsItsButtonsAndIgnoresContinueWithNoSavedGame() {
		Board.menu();
		assertEquals(0xff2e7d32, Play.screen().getPixel(180, 455));
		assertEquals("Continue is drawn locked", 0xff0a2f5a, Play.screen().getPixel(180, 535));
		assertEquals(0xffef6c00, Play.screen().getPixel(20, 725));
		// With no saved game, Continue starts no activity and the menu stays open.
		Play.tap(247, 545);
		assertNull(shadowOf(Play.activity()).getNextStartedActivity());
		assertFalse(Play.activity().isFinishing());
	}

	@Test
	public void billingInitFinishesAndSetsIsInit() {
		// isInit is static and may already be true, so it is cleared to see this start's init set
		// it.
		MainActivity.isInit = false;
		Board.menu();
		Play.frames(20);
		assertTrue(MainActivity.isInit);
	}

	@Test
	public void musicButtonFlipsTheMusicAndStoresIt() {
		SharedPreferences prefs = Board.menu();
		Play.tap(430, 750);
		Play.frames(2);
		assertFalse(MainView.music1Sign);
		assertFalse(prefs.getBoolean("music1", true));
		assertEquals("the music off icon", 0xff616161, Play.screen().getPixel(400, 722));
		Play.tap(430, 750);
		Play.frames(2);
		assertTrue(prefs.getBoolean("music1", false));
		assertEquals(0xff2e7d32, Play.screen().getPixel(400, 722));
	}

	@Test
	public void helpBoardSlidesDownWithTheBestScoresAndBackUp() {
		// One best score, 1234, is stored, then the menu is started again to read it.
		Board.menu().edit().putInt("numNum", 1).putInt("num0", 1234).commit();
		Board.menu();
		Play.tap(40, 750);
		Play.frames(Play.FRAMES);
		assertEquals(BOARD, Play.screen().getPixel(240, 100));
		// Row 80 still shows the menu, so the lowered board's edge lies between rows 80 and 100.
		assertEquals(MENU, Play.screen().getPixel(240, 80));
		assertTrue("the best score's digits", Board.shows(0xff4e342e, 190, 230));
		Play.tap(40, 750);
		Play.frames(Play.FRAMES);
		assertEquals(MENU, Play.screen().getPixel(240, 100));
		assertFalse(Board.shows(0xff4e342e, 190, 230));
	}
}
