package mm.sms.purchasesdk.a;

import android.os.Message;

import mm.sms.purchasesdk.PurchaseCode;

/**
 * Stand-in for the billing SDK's order step (not the real SDK): sends no SMS and answers every
 * order unpaid, unless a test has set another answer.
 */
public class b {
	private static int answer = PurchaseCode.UNPAID;

	/** For tests only: the code that later orders are answered with. */
	public static void setAnswer(int code) {
		answer = code;
	}

	public static void a(a authManager, Message msg) {
		PurchaseCode.setStatusCode(answer);
		msg.arg1 = answer;
		msg.sendToTarget();
	}
}
