/*
 * Serves as the public entry point for SMS billing, as a lazily created singleton. Its constructor
 * starts a task thread and a response thread, then wires the response handler into the task
 * thread. smsInit and the smsOrder overloads validate their arguments, pass a gate check, and
 * store the request state through c. They then wrap the listener and both handlers in a b_2
 * callback. A non-zero result from c_2.a is reported through that callback on the caller's thread;
 * otherwise a what=0 message carrying the callback is posted to the task thread.
 */
package mm.sms.purchasesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import mm.sms.purchasesdk.e.c;
import mm.sms.purchasesdk.e.d;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.ui.j;

public class SMSPurchase {
	private static SMSPurchase instance;
	public static final String TAG = SMSPurchase.class.getSimpleName();
	private PurchaseTaskThread taskThread = new PurchaseTaskThread(
			"purchase-task");
	private HandlerThread responseThread;
	private SMSReceiver smsReceiver = null;

	Handler taskHandler;
	Handler responseHandler;

	/**
	 * Order matters here. start() must come before init() so the looper exists, and the response
	 * handler must be set before any task message can be handled.
	 */
	private SMSPurchase() {
		taskThread.start();
		taskThread.init();
		responseThread = new HandlerThread("Response-thread");
		responseThread.start();

		smsReceiver = new SMSReceiver();
		responseHandler = new d_2(this, responseThread.getLooper());

		taskThread.setResponseHandler(responseHandler);

		taskHandler = taskThread.getTaskHandler();
	}

	/**
	 * Get purchase instance
	 */
	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public static String getDescription(int statusCode) {
		return PurchaseCode.getDescription(statusCode);
	}

	public static String getReason(int statusCode) {
		return PurchaseCode.getReason(statusCode);
	}

	/**
	 * App parameter settings for billing
	 */
	public void setAppInfo(String appID, String appKey) {
		// Null, empty and whitespace-only values are rejected; the values are stored trimmed.
		if (appID == null || appKey == null || appID.trim().length() == 0
				|| appKey.trim().length() == 0) {
			throw sneakyThrow(new Exception(
					"invalid app parameter, pls check it"));
		}
		d.n();
		c.a(appID.trim(), appKey.trim());
	}

	/**
	 * loading MM billing interface
	 */
	public void smsInit(Context ctx, OnSMSPurchaseListener listener)
			throws Exception {
		if (ctx == null || !(ctx instanceof Activity) ) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}
		if (listener == null) {
			throw new Exception(
					"OnPurchaseListener Object is null");
		}

		// A false result from c.a(0) ends the call with this exception before the context or
		// callback is set up.
		if (!c.a(0)) {
			throw new Exception("Another request is processing");
		}

		c.setContext(ctx);

		b_2 callback = new b_2(listener, taskHandler,
				responseHandler);

		if (smsReceiver == null) {
			smsReceiver = new SMSReceiver();
		}

		c.m_2();

		// A non-zero code is delivered at once via onInitFinish without touching the task thread;
		// zero queues the init step.
		int retcode = c_2.a(ctx);

		if (retcode != 0) {
			callback.onInitFinish(retcode);

		} else {
			Message msg = taskHandler.obtainMessage();
			msg.what = 0;
			msg.obj = callback;
			msg.sendToTarget();
		}

	}

	/**
	 * Orders one unit of the given paycode.
	 */
	public void smsOrder(Context context, String paycode,
			OnSMSPurchaseListener listener) {
		sendOrder(context, paycode, 1, false, listener, null);
	}

	/**
	 * Orders one unit of the given paycode with extra user data.
	 */
	public void smsOrder(Context context, String paycode,
			OnSMSPurchaseListener listener, String userData) {
		sendOrder(context, paycode, 1, false, listener, userData);
	}

	/**
	 * Both public overloads pass orderCount 1 and immediately false, so the orderCount check
	 * cannot fail from them.
	 */
	private void sendOrder(Context context, String paycode, int orderCount,
			boolean immediately, OnSMSPurchaseListener listener,
			String userData) {
		d.b(TAG, "enter order ");
		if (context == null || !(context instanceof Activity) ) {
			throw sneakyThrow(new Exception(
					"Context Object is null or Context Object is not instance of Activity"));
		}
		if (listener == null) {
			throw sneakyThrow(new Exception(
					"OnPurchaseListener Object is null"));
		}

		if (paycode == null || paycode.trim().length() == 0) {
			throw sneakyThrow(new Exception("Paycode is null"));
		}

		if (orderCount <= 0) {
			throw sneakyThrow(new Exception(
					"orderCout must be greater than 0 "));
		}

		// Length is measured after trimming, so " abc " counts as 3, but the message reports the
		// untrimmed length and the untrimmed value is stored.
		if (userData != null && userData.trim().length() > 16) {
			throw sneakyThrow(new Exception(
					"UserData Error! UserData's length must be greater than 16."
							+ "You have input " + userData.length() + " bytes"));
		}

		// A missing userData is stored as an empty string.
		if (userData == null) {
			c.d("");
		} else {
			c.d(userData);
		}

		// The gate is checked after userData is stored, with argument 2 here against 0 in smsInit.
		if (!c.a(2)) {
			throw sneakyThrow(new Exception("Another request is processing"));
		}

		d.b(TAG, "enter order 1");

		c.setContext(context);
		c.b(paycode);
		c.b(orderCount);

		j.a().f();

		b_2 callback = new b_2(listener, taskHandler,
				responseHandler);

		if (smsReceiver == null) {
			smsReceiver = new SMSReceiver();
		}

		c.m_2();

		int retcode = c_2.a(context);

		if (retcode != 0) {
			// Order failures are reported through callback.a(retcode, null), not onInitFinish.
			callback.a(retcode, null);

		} else {
			c.h(c.s());
			Message msg = taskHandler.obtainMessage();
			msg.what = 0;
			msg.obj = callback;
			msg.sendToTarget();
			d.b(TAG, "leave order ");
		}
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// The cast to T is erased at runtime, so thrown leaves unchanged. The RuntimeException
		// return type lets callers write "throw sneakyThrow(...)" and satisfy the compiler.
		throw (T) thrown;
	}

}
