package mm.sms.purchasesdk.fingerprint;

import java.util.Base64;

/**
 * Stand-in for the billing SDK's app fingerprint (not the real SDK): Base64 and the text of an
 * activation SMS, which the stand-in never sends.
 */
public class IdentifyApp {
	public static String base64encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static String SMSContent(String... fields) {
		return String.join("#", fields);
	}
}
