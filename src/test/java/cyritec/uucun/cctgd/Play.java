package cyritec.uucun.cctgd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game from MainActivity on a 480x800 screen and plays it step by step, as a device
 * would: mvn -q test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false -Dsteps=FILE
 * <p>
 * FILE (a named pipe works too) holds one step a line: "tap X Y", "back", "ok" (the open dialog's
 * positive button) or "wait N" (N more frames). After each step the screen is written to
 * target/play/NN.png and one line tells the step, the activity, the latest toast and the open
 * dialog's message. The tests step the game through these same methods.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/** Frames drawn after each step: about 1.5 s at 20 ms a frame. */
	static final int FRAMES = 75;

	private static ActivityController<? extends Activity> controller;
	private static Bitmap screen;

	@Test
	public void play() throws IOException {
		// ACTION_MAIN with MainActivity, as the launcher starts the app.
		start(new Intent(Intent.ACTION_MAIN).setClass(
				org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
		frames(FRAMES);
		File dir = new File("target/play");
		dir.mkdirs();
		int n = 0;
		save(new File(dir, String.format("%02d.png", n)));
		// -Dsteps must name the file. On a named pipe, each readLine waits for the next step, so
		// steps can be fed while the game runs.
		try (BufferedReader in = new BufferedReader(new FileReader(System.getProperty("steps")))) {
			for (String line; (line = in.readLine()) != null;) {
				// A blank line splits to one empty word and is skipped like any unknown word.
				String[] w = line.trim().split("\\s+");
				int count = FRAMES;
				switch (w[0]) {
				case "tap":
					tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "back":
					back();
					break;
				case "ok":
					((AlertDialog) ShadowDialog.getLatestDialog())
							.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
					break;
				case "wait":
					count = Integer.parseInt(w[1]);
					break;
				default:
					// Skipped lines draw no frames, save no screen and do not advance n.
					continue;
				}
				frames(count);
				// %02d widens past 99, so the names stay unique but no longer sort by name.
				save(new File(dir, String.format("%02d.png", ++n)));
				Dialog dialog = ShadowDialog.getLatestDialog();
				System.out.println(String.format("%02d %-12s activity: %s | toast: %s | dialog: %s", n,
						line.trim(), activity().getClass().getSimpleName(),
						ShadowToast.getTextOfLatestToast(),
						dialog instanceof AlertDialog && dialog.isShowing()
								? shadowOf((AlertDialog) dialog).getMessage() : null));
			}
		}
	}

	/** Builds, starts and shows the activity of the intent, as the launcher does. */
	static Activity start(Intent intent) {
		// setup() creates, starts, resumes and shows the activity.
		controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
		return controller.get();
	}

	static Activity activity() {
		return controller.get();
	}

	/** A finger down and up at screen pixel (x, y), through the activity. */
	static void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down and up share one down time, with the up 50 ms later, so they make one tap.
		touch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		touch(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The back key, down and up, through the activity. */
	static void back() {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Each half is followed, since a key may start or finish an activity.
		follow();
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		follow();
	}

	/** The device's part for n frames, 20 ms apart: runs the main looper, follows a started activity, draws the screen. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Advances the looper's clock by 20 ms, running posted and delayed work due by then.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			follow();
			View view = activity().getWindow().getDecorView();
			// A new bitmap is made only when the view size changes, as when another activity takes
			// the screen.
			if (screen == null || screen.getWidth() != view.getWidth()
					|| screen.getHeight() != view.getHeight()) {
				screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
						Bitmap.Config.ARGB_8888);
			}
			view.draw(new Canvas(screen));
			try {
				// Real time for the game's own threads, which do not run on the looper's clock.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag that catching the exception cleared.
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The last frame drawn. */
	static Bitmap screen() {
		return screen;
	}

	private static void touch(MotionEvent event) {
		activity().dispatchTouchEvent(event);
		// The event is recycled right after dispatch, so nothing may keep it.
		event.recycle();
		follow();
	}

	/** A started activity takes the screen; the one that finished is paused, stopped and destroyed. */
	private static void follow() {
		// Runs the work due now, which may start an activity.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity()).getNextStartedActivity();
		if (next == null) {
			return;
		}
		ActivityController<? extends Activity> old = controller;
		// The old activity is paused, the new one started, then the old one stopped, the order the
		// platform uses when one activity starts another.
		old.pause();
		start(next);
		old.stop();
		// Only a finishing activity is destroyed. One still running stays stopped, but it is no
		// longer followed.
		if (old.get().isFinishing()) {
			old.destroy();
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// The intent must name its class, because one without a component throws
			// NullPointerException here.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void save(File file) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
