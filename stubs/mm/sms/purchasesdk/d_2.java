package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for the billing SDK's response handler (not the real SDK). what=0 ends init; what=2
 * is an auth or order answer: "not ordered" sends the order to the task handler (what=1), any
 * other code ends the order.
 */
public class d_2 extends Handler {
	private final SMSPurchase purchase;

	public d_2(SMSPurchase purchase, Looper looper) {
		super(looper);
		this.purchase = purchase;
	}

	@Override
	public void handleMessage(Message msg) {
		b_2 callback = (b_2) msg.obj;
		if (msg.what == 0) {
			callback.onInitFinish(msg.arg1);
		} else if (msg.arg1 == PurchaseCode.NOT_ORDERED) {
			purchase.taskHandler.obtainMessage(1, callback).sendToTarget();
		} else {
			callback.a(msg.arg1, null);
		}
	}
}
