/*
 * Shows the menu view and sets up SMS in-app purchase once per process. The billing callback
 * credits a purchase to GameView's static counters, picking the item by GameView.contentID, and
 * saves them with GameView.saveToolsNum().
 */
package cyritec.uucun.cctgd;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.SMSPurchase;

public class MainActivity extends Activity {

	MainView mainView;
	private SMSPurchase m_purchase;
	/**
	 * Static, so it survives recreation of the activity; it turns true only when the init callback
	 * arrives, whatever code that callback reports.
	 */
	public static boolean isInit = false;

	private String AppId = "YOUR_APP_ID";
	private String AppKey = "YOUR_APP_KEY";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainView = new MainView(this, this);
		setContentView(mainView);
		mainView.postInvalidate();

		m_purchase = SMSPurchase.getInstance();
		m_purchase.setAppInfo(AppId, AppKey);

		if (!isInit) {
			try {
				m_purchase.smsInit(this, new OnSMSPurchaseListener() {

					public void onInitFinish(int code) {
						isInit = true;
					}

					public void onBillingFinish(int code, HashMap arg1) {
						// Only these two codes credit anything, and a contentID outside 1 to 4
						// credits nothing. Cases 1 to 3 add 5 uses each, and case 4 sets isDouble.
						if (code != PurchaseCode.ORDER_OK
								&& code != PurchaseCode.ORDER_OK_TIMEOUT) {
							return;
						}
						switch (GameView.contentID) {
						case 1:
							GameView.sortNum += 5;
							GameView.saveToolsNum();
							break;
						case 2:
							GameView.singleNum += 5;
							GameView.saveToolsNum();
							break;
						case 3:
							GameView.bowNum += 5;
							GameView.saveToolsNum();
							break;
						case 4:
							GameView.isDouble = true;
							GameView.saveToolsNum();
							break;
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
