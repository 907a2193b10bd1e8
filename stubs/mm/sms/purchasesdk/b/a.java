package mm.sms.purchasesdk.b;

import mm.sms.purchasesdk.PurchaseCode;

/**
 * Stand-in for the billing SDK's auth check (not the real SDK): nothing has been ordered before,
 * so the check fails with "not ordered" and the order step follows.
 */
public class a {
	public static boolean a(mm.sms.purchasesdk.a.a authManager) {
		PurchaseCode.setStatusCode(PurchaseCode.NOT_ORDERED);
		return false;
	}
}
