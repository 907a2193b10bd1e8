package mm.sms.purchasesdk;

import android.content.Context;

/**
 * Stand-in for the billing SDK's environment checks (not the real SDK): there is nothing to
 * check here, so a() always lets a request go on (0) and b() always lets init go on (1000).
 */
public class c_2 {
	public static int a(Context context) {
		return 0;
	}

	public static int b(Context context) {
		return 1000;
	}
}
