package mm.sms.purchasesdk.c;

import android.util.Log;

/**
 * Stand-in for the billing SDK's step log (not the real SDK): d is the step (1 init, 2 auth) and
 * b() logs its start.
 */
public class a {
	public static int d;

	public static void b() {
		Log.d("SMSPurchase", "step " + d);
	}
}
