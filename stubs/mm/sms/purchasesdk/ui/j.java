package mm.sms.purchasesdk.ui;

/**
 * Stand-in for the billing SDK's dialog manager (not the real SDK): the stand-in shows no
 * dialog, so f(), which closes the open one before an order, has nothing to close.
 */
public class j {
	private static final j instance = new j();

	public static j a() {
		return instance;
	}

	public void f() {
	}
}
