package mm.sms.purchasesdk.e;

import android.util.Log;

/**
 * Stand-in for the billing SDK's logger (not the real SDK): writes to android.util.Log.
 */
public class d {
	private static final String TAG = "SMSPurchase";

	public static void n() {
		Log.i(TAG, "billing stand-in: no SMS is ever sent");
	}

	public static void b(String tag, String msg) {
		Log.d(TAG, tag + ": " + msg);
	}

	public static void c(String tag, String msg) {
		Log.w(TAG, tag + ": " + msg);
	}
}
