package cyritec.uucun.cctgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void drawsTheMenuAndFinishesBillingInit() {
		MainActivity.isInit = false;
		Play.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		Play.frames(2);
		assertEquals(Color.rgb(0x28, 0x35, 0x93), Play.screen().getPixel(240, 300));
		assertEquals(Color.rgb(0x2e, 0x7d, 0x32), Play.screen().getPixel(180, 455));
		Play.frames(20);
		assertTrue(MainActivity.isInit);
	}
}
