/*
 * Holds a colorType, selection bitmaps and their index; each Square starts visible and unselected,
 * with X and Y left at 0.
 */
package cyritec.uucun.cctgd;

import android.graphics.Bitmap;

public class Square {
	public boolean isVisible;
	public int colorType;
	public boolean isBeChoose;
	Bitmap[] chooseBitmap;
	public int bitmapIndex;
	public int X, Y;
	Square(int color, Bitmap[] chooseBitmap, int index) {
		colorType = color;
		isBeChoose = false;
		this.chooseBitmap = chooseBitmap;
		isVisible = true;
		bitmapIndex = index;
	}
}
