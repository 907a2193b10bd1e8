package cyritec.uucun.cctgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

	/** Colour 0 for the first n squares, column by column from the bottom; pairs of 1 and 2 elsewhere. */
	private static String[] groupOf(int n) {
		String[] columns = new String[8];
		for (int i = 0; i < 8; i++) {
			StringBuilder column = new StringBuilder();
			for (int j = 0; j < 10; j++) {
				column.append(i * 10 + j < n ? 0 : (i + j / 2) % 2 + 1);
			}
			columns[i] = column.toString();
		}
		return columns;
	}

	@Test
	public void poppingFiveOrMoreSlidesInTheTitleForTheGroupSize() {
		Board.newGame();
		int[] sizes = { 5, 8, 11, 14 };
		int[] titles = { 0xff4fc3f7, 0xffaed581, 0xffffb74d, 0xfff06292 };
		for (int k = 0; k < sizes.length; k++) {
			Board.set(groupOf(sizes[k]));
			Board.tap(0, 0);
			Board.tap(0, 0);
			Play.frames(Play.FRAMES);
			assertTrue("title for " + sizes[k], Board.shows(titles[k], 0, 300));
		}
	}
}
