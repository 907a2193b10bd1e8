package mm.sms.purchasesdk;

/**
 * Stand-in for the billing SDK's status codes (not the real SDK). ORDER_OK and ORDER_OK_TIMEOUT
 * are the codes the game grants on; the others are the stand-in's own.
 */
public class PurchaseCode {
	public static final int ORDER_OK = 1001;
	public static final int ORDER_OK_TIMEOUT = 1214;
	public static final int INIT_OK = 100;
	public static final int AUTH_OK = 1202;
	public static final int NOT_ORDERED = 1300;
	public static final int UNPAID = 1400;

	private static int statusCode;

	public static int getStatusCode() {
		return statusCode;
	}

	public static void setStatusCode(int code) {
		statusCode = code;
	}

	public static String getDescription(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok";
		case ORDER_OK:
		case ORDER_OK_TIMEOUT:
			return "order ok";
		case AUTH_OK:
			return "already ordered";
		case NOT_ORDERED:
			return "not ordered";
		default:
			return "unpaid";
		}
	}

	public static String getReason(int code) {
		return code == UNPAID ? "no billing service on this device" : getDescription(code);
	}
}
