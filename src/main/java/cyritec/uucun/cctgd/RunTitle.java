/*
 * Holds a bitmap with its x, y position and an add step.
 */
package cyritec.uucun.cctgd;

import android.graphics.Bitmap;

public class RunTitle {
	int x;
	int y;
	int add;
	Bitmap bitmap;

	public RunTitle(int x, int y, Bitmap b, int add) {
		this.x = x;
		this.y = y;
		this.add = add;
		bitmap = b;
	}
}
