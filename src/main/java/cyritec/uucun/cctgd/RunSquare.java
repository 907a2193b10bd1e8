/*
 * Holds a Square with its raw and target coordinates, an isX flag, a life starting at 5 and add
 * set to addY / 3 (10 gives 3); move() always returns false.
 */
package cyritec.uucun.cctgd;

public class RunSquare {
	public int rawX;
	public int rawY;
	public int taskX;
	public int taskY;
	public boolean isX;
	private int k;
	public Square rawSquare;
	public int life;
	public int add;

	RunSquare(Square rawSquare, int rawX, int rawY, int taskX,
			int taskY, int addY, boolean isX) {
		this.rawSquare = rawSquare;
		this.rawX = rawX;
		this.rawY = rawY;
		this.taskX = taskX;
		life = 5;
		add = addY / 3;
		this.taskY = taskY;
		this.isX = isX;
	}

	public boolean move(){
		return false;
	}
}
