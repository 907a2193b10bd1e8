package mm.sms.purchasesdk.sms;

import android.os.Message;

/**
 * Stand-in for the billing SDK's SMS receiver (not the real SDK): it keeps the message that
 * waits for an SMS reply; no SMS ever arrives here.
 */
public class SMSReceiver {
	private static Message waiting;

	public static void a(Message msg) {
		waiting = msg;
	}
}
