/*
 * Shows a PayDialog over the menu with an image and two listeners that record their clicks, then
 * checks the image, each button's listener and its order, and that the back key leaves the dialog
 * open.
 */
package cyritec.uucun.cctgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.cyritec.mfbs.mms.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

	@Test
	public void showsTheImageAndItsTwoButtonsAndBackDoesNotCancelIt() {
		Board.menu();
		List<String> clicks = new ArrayList<String>();
		PayDialog dialog = new PayDialog(Play.activity(), R.drawable.toast_bow,
				v -> clicks.add("sure"), v -> clicks.add("cancel"));
		dialog.show();
		assertNotNull(((ImageView) dialog.findViewById(R.id.imageView1)).getDrawable());
		ImageButton sure = (ImageButton) dialog.findViewById(R.id.button_sure);
		assertNotNull(sure.getDrawable());
		sure.performClick();
		dialog.findViewById(R.id.button_cancel).performClick();
		// Each button ran only its own listener, once per click.
		assertEquals(Arrays.asList("sure", "cancel"), clicks);
		// Both back key down and up are sent, as a device sends them.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog.isShowing());
	}
}
