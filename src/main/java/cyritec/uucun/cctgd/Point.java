/*
 * Holds an integer X, Y pair that can be built only within this package.
 */
package cyritec.uucun.cctgd;

public class Point {
	int X;
	int Y;

	Point(int X1, int Y1) {
		X = X1;
		Y = Y1;
	}
}
