package mm.sms.purchasesdk.e;

import android.content.Context;

/**
 * Stand-in for the billing SDK's request state (not the real SDK). a(int) takes the one request
 * slot (0 init, 2 order) and refuses while a request is in flight; free() gives it back once the
 * answer is delivered.
 */
public class c {
	public static String B_2 = "stand-in";
	public static String C_2 = "0";

	private static int request = -1;
	private static Context context;
	private static String appId;
	private static String appKey;
	private static String userData = "";
	private static String paycode = "";
	private static String transaction = "";
	private static String orderId = "";
	private static int orderCount;
	private static int lastCode;
	private static boolean immediately;

	public static synchronized boolean a(int type) {
		if (request != -1) {
			return false;
		}
		request = type;
		return true;
	}

	public static synchronized int getRequest() {
		return request;
	}

	public static synchronized void free() {
		request = -1;
	}

	public static void a(String id, String key) {
		appId = id;
		appKey = key;
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static Context getContext() {
		return context;
	}

	/** Starts a new transaction. */
	public static void m_2() {
		transaction = B() + orderCount;
	}

	public static String s() {
		return transaction;
	}

	public static void h(String id) {
		orderId = id;
	}

	public static void c(int code) {
		lastCode = code;
	}

	public static void d(String data) {
		userData = data;
	}

	public static void d(boolean now) {
		immediately = now;
	}

	public static void b(String code) {
		paycode = code;
	}

	public static void b(int count) {
		orderCount = count;
	}

	public static String B() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static String p() {
		return appId;
	}

	public static String o() {
		return paycode;
	}

	public static String q() {
		return appId;
	}

	public static String n() {
		return appKey;
	}

	public static String l() {
		return userData;
	}
}
