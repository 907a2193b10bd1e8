package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mm.sms.purchasesdk.e.c;

/**
 * Stand-in for the billing SDK's task handler (not the real SDK): an init request runs the init
 * check, an order request runs auth, and what=1 runs the order itself.
 */
public class f extends Handler {
	private final PurchaseTaskThread thread;

	public f(PurchaseTaskThread thread, Looper looper) {
		super(looper);
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		b_2 callback = (b_2) msg.obj;
		if (msg.what == 1) {
			thread.order(callback);
		} else if (c.getRequest() == 0) {
			PurchaseTaskThread.startInit(thread, callback);
		} else {
			thread.auth(callback);
		}
	}
}
