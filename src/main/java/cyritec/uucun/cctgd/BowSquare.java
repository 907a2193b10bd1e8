/*
 * Holds picType and picCount with the i and j given at construction; play() always returns false.
 */
package cyritec.uucun.cctgd;

import android.graphics.Bitmap;

public class BowSquare {
   public int picIndex;
   public int picType;
   public Bitmap[] pic;
   public int i;
   public int j;
   public int picCount;
	public BowSquare(int ID,int Num,int i,int j){
		picType=ID;
		picCount=Num;
		this.i=i;
		this.j=j;
	}
	public boolean play(){
		return false;
	}
}
