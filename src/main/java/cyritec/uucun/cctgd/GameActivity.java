/*
 * Hosts the game screen: it builds a GameView in continue mode when the starting intent carries
 * isContinue true, and a fresh one otherwise. Back returns to the menu activity and frees the
 * menu's tracked bitmaps, and every pause calls GameView.saveState().
 */
package cyritec.uucun.cctgd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cyritec.mfbs.mms.R;

public class GameActivity extends Activity {
	GameView gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra reads as false, so plain launches start a new game.
		if (getIntent().getBooleanExtra("isContinue", false) == false)
			gameView = new GameView(this, 1, false, this);
		else
			gameView = new GameView(this, 1, true, this);
		setContentView(gameView);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu is started before finish so the transition animation applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, MainActivity.class);
			this.startActivity(i);
			overridePendingTransition(R.anim.a_come, R.anim.a_go);
			finish();
			// Runs after the new menu activity has been requested; that menu's fresh view rebuilds
			// its bitmaps on its first draw.
			MainView.recycleBitmap();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameView.saveState();
	}
}
