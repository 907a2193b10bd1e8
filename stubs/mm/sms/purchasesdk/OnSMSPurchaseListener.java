package mm.sms.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the billing SDK's listener (not the real SDK): how a request's answer reaches the
 * game.
 */
public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);
}
