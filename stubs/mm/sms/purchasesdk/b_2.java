package mm.sms.purchasesdk;

import android.os.Handler;

import java.util.HashMap;

import mm.sms.purchasesdk.e.c;

/**
 * Stand-in for the billing SDK's callback (not the real SDK): carried as msg.obj, it frees the
 * request state and hands the answer to the game's listener.
 */
public class b_2 {
	private final OnSMSPurchaseListener listener;

	public b_2(OnSMSPurchaseListener listener, Handler taskHandler,
			Handler responseHandler) {
		this.listener = listener;
	}

	public void onInitFinish(int code) {
		c.free();
		listener.onInitFinish(code);
	}

	public void a(int code, HashMap map) {
		c.free();
		listener.onBillingFinish(code, map);
	}
}
