/*
 * Drives purchases from the game's tool buttons through the billing classes of mm.sms.purchasesdk:
 * a tool at zero opens the purchase prompt, the tap at (178, 450) confirms and (308, 450) cancels.
 * The order step answers UNPAID until a test sets another answer, so tests reset it in finally to
 * keep later tests unpaid.
 */
package cyritec.uucun.cctgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mm.sms.purchasesdk.PurchaseCode;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	private static void confirm() {
		Play.tap(178, 450);
		// Twenty frames let the order's answer return through the main looper.
		Play.frames(20);
	}

	@Test
	public void confirmOrdersThroughTheSdkAndOnlyAPaidOrderGrantsFive() {
		SharedPreferences prefs = Board.menu();
		prefs.edit().putInt("bowNum", 0).commit();
		Board.newGame();
		assertTrue(MainActivity.isInit);
		Play.tap(185, 750);
		Play.frames(2);
		assertEquals("the purchase prompt", 0xffeceff1, Play.screen().getPixel(100, 240));
		confirm();
		assertFalse(Board.<Boolean>field("isPay"));
		assertEquals("an unpaid order grants nothing", 0, GameView.bowNum);
		// ORDER_OK is a granting code: five bombs, stored in preferences too.
		mm.sms.purchasesdk.a.b.setAnswer(PurchaseCode.ORDER_OK);
		try {
			Play.tap(185, 750);
			confirm();
		} finally {
			mm.sms.purchasesdk.a.b.setAnswer(PurchaseCode.UNPAID);
		}
		assertEquals(5, GameView.bowNum);
		assertEquals(5, prefs.getInt("bowNum", 0));
	}

	@Test
	public void confirmWhileBillingInitIsUnfinishedOnlySaysSo() {
		Board.menu().edit().putInt("sortNum", 0).commit();
		Board.newGame();
		// Cleared after newGame so confirm meets unfinished billing init; restored in finally.
		MainActivity.isInit = false;
		try {
			Play.tap(80, 750);
			confirm();
		} finally {
			MainActivity.isInit = true;
		}
		assertEquals("正在初始化", ShadowToast.getTextOfLatestToast());
		assertFalse(Board.<Boolean>field("isPay"));
		assertEquals(0, GameView.sortNum);
	}

	@Test
	public void cancelClosesThePromptAndCancellingLevelFiveRegistrationLeavesTheGame() {
		SharedPreferences prefs = Board.menu();
		prefs.edit().putBoolean("isDouble", false).commit();
		Board.newGame();
		Play.tap(396, 750);
		assertTrue(Board.<Boolean>field("isPayDouble"));
		Play.tap(308, 450);
		assertFalse(Board.<Boolean>field("isPay"));
		assertFalse(GameView.isDouble);

		prefs.edit().putBoolean("gameKey", true).commit();
		// init(5, false) starts level 5: with gameKey stored, no registration prompt; without it,
		// isPayRegist is set and cancel returns to the menu.
		Board.game().init(5, false);
		assertFalse("registered", Board.<Boolean>field("isPayRegist"));
		prefs.edit().putBoolean("gameKey", false).commit();
		Board.game().init(5, false);
		assertTrue(Board.<Boolean>field("isPayRegist"));
		Play.tap(308, 450);
		Play.frames(5);
		assertTrue(Play.activity() instanceof MainActivity);
	}
}
