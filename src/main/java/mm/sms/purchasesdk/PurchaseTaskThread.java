/*
 * Runs the purchase steps (init check, auth, order) on a dedicated HandlerThread and reports each
 * outcome as a Message to the response handler the owner supplies. The thread must be started
 * before init() or getTaskHandler(), because the task handler is bound to this thread's looper.
 * setResponseHandler must be called before any step runs, since every step builds its reply with
 * responseHandler.obtainMessage(). Init replies use what=0, while auth and order replies use
 * what=2. The static authManager links the steps: auth creates it, and order hands it on.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import mm.sms.purchasesdk.a.a;
import mm.sms.purchasesdk.a.b;
import mm.sms.purchasesdk.e.c;
import mm.sms.purchasesdk.e.d;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.sms.SMSReceiver;

public class PurchaseTaskThread extends HandlerThread {

    /**
     * Static, so every instance shares it; it is created on the first auth call, and an order that
     * runs before any auth passes null to b.a.
     */
    private static a authManager;
    Handler taskHandler;
    Handler responseHandler;
    
    static boolean ready;
    
	public PurchaseTaskThread(String name) {
		super(name);
	}

	public static boolean isReady() {
		return ready;
	}

	public static a getAuthManager() {
		return authManager;
	}
	
	private void checkInit(b_2 obj) {
		d.b("TaskThread", "init() called");
		mm.sms.purchasesdk.c.a.d = 1;
		
		mm.sms.purchasesdk.c.a.b();
		Context ctx = c.getContext();
		c.c(-1);
		
		// Only 1000 lets init go on; any other code goes straight back as the what=0 reply, with
		// the code in arg1.
		int retcode = c_2.b(ctx);
		if(retcode != 1000) {
			sendResult(obj, retcode);
		
		} else {
			mm.sms.purchasesdk.sms.a smsSender = new mm.sms.purchasesdk.sms.a();
			int initRet = smsSender.b();

			d.b("TaskThread", "checkActive() retcode = " + initRet);
			
			Message msg = responseHandler.obtainMessage();
			msg.what = 0;
			msg.obj = obj;
			
			// Only 1104 leads to an SMS. In that case msg is not posted here; it is handed to
			// SMSReceiver.a and smsSender.a along with the content. Any other code is put in arg1
			// and posted at once.
			if(initRet == 1104) {
				d.b("TaskThread", "init() called 3");
				SMSReceiver.a(msg);
				
				String time = null;
				String product_base64 = null;
				String payCode_base64 = null;
				
				product_base64 = IdentifyApp.base64encode(c.p().getBytes());
				// A Base64 string longer than 20 chars loses its last character, e.g. a 24-char
				// encoding becomes 23; shorter ones are kept whole.
				if (product_base64.length()>20){
					product_base64 = product_base64.substring(0,product_base64.length()-1);
				}
				payCode_base64 = IdentifyApp.base64encode(c.o().getBytes());
				if (payCode_base64.length()>20){
					payCode_base64 = payCode_base64.substring(0, payCode_base64.length()-1);
				}
				
				
				time = c.B();
				System.out.println("time =" + time);
				
				String content = IdentifyApp.SMSContent( c.B(), c.q(), c.n(), 
						   								product_base64, payCode_base64, c.l(), 
						   								c.B_2, c.C_2, c.p(), c.o());
				d.b("TaskThread", "send message: " + content);
				smsSender.a(content, msg);
				d.b("TaskThread", "init() called 1");

			} else {
				msg.arg1 = initRet;
				msg.sendToTarget();
			}
		}
	}
	
	final void sendResult(b_2 obj, int retCode) {
		Message msg = responseHandler.obtainMessage();
		msg.what = 0;
		msg.arg1 = retCode;
		msg.obj = obj;
		msg.sendToTarget();
	}
	
	// Lets the task handler run the private init check.
	static void startInit(PurchaseTaskThread thread, b_2 obj) {
		thread.checkInit(obj);
	}
	
	/**
	 * Both branches post what=2 with the current status code in arg1; on success that code is
	 * first set to 1202.
	 */
	final void auth(b_2 paras) {
		d.b("TaskThread", " enter auth  ");
		if (authManager == null) {
			authManager = new a();
		}
		
		mm.sms.purchasesdk.c.a.d = 2;
		mm.sms.purchasesdk.c.a.b();
		
		if ( mm.sms.purchasesdk.b.a.a(authManager) ) {
			PurchaseCode.setStatusCode(1202);
			Message msg = responseHandler.obtainMessage();
			msg.what = 2;
			msg.arg1 = PurchaseCode.getStatusCode();
			msg.obj = paras;
			msg.sendToTarget();
		} else {
			
			d.c("TaskThread", "AuthManager checkAuth ret = null."
					+ "code=" + PurchaseCode.getStatusCode());
			Message msg = responseHandler.obtainMessage();
			msg.what = 2;
			msg.arg1 = PurchaseCode.getStatusCode();
			msg.obj = paras;
			msg.sendToTarget();
		}
	}
	
	final void order(b_2 paras) {
		d.b("TaskThread", " enter order  ");
		c.d(false);
		// arg1 holds the status code as it stands now, before b.a runs; the message is passed to
		// b.a rather than posted here.
		Message msg = responseHandler.obtainMessage();
		msg.what = 2;
		msg.arg1 = PurchaseCode.getStatusCode();
		msg.obj = paras;
		
		b.a(authManager, msg);
	}
	

	/**
	 * Lazily calls init(). HandlerThread.getLooper returns null if the thread was never started,
	 * so start() must come first.
	 */
	public Handler getTaskHandler() {
		if (taskHandler == null) {
			init();
		}
		return taskHandler;
	}
	
	public void setResponseHandler(Handler handler) {
		responseHandler = handler;
	}
	
	/**
	 * Each call replaces taskHandler with a new f bound to this thread's looper.
	 */
	public void init() {
		taskHandler = new f(this, getLooper());
	}
}
