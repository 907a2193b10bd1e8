/*
 * Checks SMSPurchase alone: each bad argument is refused with an exception message before any
 * listener call, and only one init or order runs at a time. The listener puts every answer code on
 * a blocking queue, so a test can wait for answers sent from the SDK's handlers.
 */
package mm.sms.purchasesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SMSPurchaseTest {
	private static final String NOT_ACTIVITY = "Context Object is null or Context Object is not instance of Activity";

	private final SMSPurchase purchase = SMSPurchase.getInstance();
	private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
	private final BlockingQueue<Integer> answers = new LinkedBlockingQueue<Integer>();
	private final OnSMSPurchaseListener listener = new OnSMSPurchaseListener() {
		public void onInitFinish(int code) {
			answers.add(code);
		}

		public void onBillingFinish(int code, HashMap arg1) {
			answers.add(code);
		}
	};

	private static String refusal(ThrowingRunnable call) {
		// Returns the thrown exception's message so tests compare its text.
		return assertThrows(Exception.class, call).getMessage();
	}

	@Test
	public void rejectsBadArguments() {
		assertEquals("invalid app parameter, pls check it",
				refusal(() -> purchase.setAppInfo(" ", "key")));
		assertEquals(NOT_ACTIVITY, refusal(() -> purchase.smsInit(null, listener)));
		assertEquals(NOT_ACTIVITY,
				refusal(() -> purchase.smsInit(RuntimeEnvironment.getApplication(), listener)));
		assertEquals("OnPurchaseListener Object is null",
				refusal(() -> purchase.smsInit(activity, null)));
		assertEquals(NOT_ACTIVITY, refusal(() -> purchase.smsOrder(null, "code", listener)));
		assertEquals("OnPurchaseListener Object is null",
				refusal(() -> purchase.smsOrder(activity, "code", null)));
		assertEquals("Paycode is null", refusal(() -> purchase.smsOrder(activity, " ", listener)));
		// User data of 17 characters is refused.
		assertTrue(refusal(() -> purchase.smsOrder(activity, "code", listener,
				"12345678901234567")).startsWith("UserData Error"));
		// No refused call reached the listener.
		assertTrue(answers.isEmpty());
	}

	@Test
	public void refusesASecondRequestWhileOneIsInFlight() throws Exception {
		purchase.setAppInfo("id", "key");
		CountDownLatch hold = new CountDownLatch(1);
		// This runnable blocks the task handler on the latch, so the first order cannot finish
		// while the next calls are made.
		purchase.taskHandler.post(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		// Accepted: a request is now in flight.
		purchase.smsOrder(activity, "code", listener);
		assertEquals("Another request is processing",
				refusal(() -> purchase.smsOrder(activity, "code", listener)));
		assertEquals("Another request is processing",
				refusal(() -> purchase.smsInit(activity, listener)));
		hold.countDown();
		// Releasing the latch lets the order run; with no answer set, the order step answers
		// UNPAID, neither granting code. poll waits up to five seconds.
		Integer code = answers.poll(5, TimeUnit.SECONDS);
		assertNotNull(code);
		assertNotEquals(PurchaseCode.ORDER_OK, (int) code);
		assertNotEquals(PurchaseCode.ORDER_OK_TIMEOUT, (int) code);
		// The callback freed the request state before calling the listener, so a new init is
		// accepted.
		purchase.smsInit(activity, listener);
		assertNotNull("freed once answered", answers.poll(5, TimeUnit.SECONDS));
	}
}
