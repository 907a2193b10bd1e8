package mm.sms.purchasesdk.sms;

import android.os.Message;

import mm.sms.purchasesdk.PurchaseCode;

/**
 * Stand-in for the billing SDK's SMS sender (not the real SDK). b() reports the app as already
 * active, so no activation SMS is needed; a() sends nothing and answers unpaid.
 */
public class a {
	public int b() {
		return PurchaseCode.INIT_OK;
	}

	public void a(String content, Message msg) {
		msg.arg1 = PurchaseCode.UNPAID;
		msg.sendToTarget();
	}
}
