package cyritec.uucun.cctgd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: the game started as a player starts it, a known board, and taps on its squares. */
final class Board {
	private Board() {
	}

	/** Starts the menu and gives its preferences, which the game shares. */
	static SharedPreferences menu() {
		Play.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		Play.frames(5);
		return ((MainActivity) Play.activity()).mainView.sp;
	}

	/** New Game from the menu, past the first-play tutorial, once the squares have fallen in. */
	static GameView newGame() {
		// Marking first play done skips the tutorial, which would otherwise take the first taps
		// meant for the board.
		menu().edit().putBoolean("isFirstPlay", false).commit();
		// The New Game button on the 480x800 menu; Continue is the one at y 545.
		Play.tap(247, 465);
		settle();
		return game();
	}

	/**
	 * Draws frames until the board settles, as a player waits before the next tap: nothing is
	 * selected, exploding, falling or sliding in, and the game takes taps again; or the game is over.
	 * The pops run on the game's own thread, so this holds for two frames in a row.
	 */
	static void settle() {
		// Any unsettled frame resets the count to 0. After 1500 frames, about 30 s of 20 ms
		// sleeps, the test fails rather than hangs.
		for (int frame = 0, settled = 0; settled < 2; frame++) {
			if (frame == 1500) {
				throw new AssertionError("the board did not settle");
			}
			Play.frames(1);
			settled = settled() ? settled + 1 : 0;
		}
	}

	private static boolean settled() {
		if (game().isOver) {
			return true;
		}
		for (List<Square> column : GameView.squareList) {
			for (Square square : column) {
				if (square.isBeChoose) {
					return false;
				}
			}
		}
		// isOperation must be true, because while it is false the game ignores taps.
		return Board.<List<?>>field("bowSquareList").isEmpty()
				&& Board.<List<?>>field("runSquareList").isEmpty()
				&& Board.<List<?>>field("runSquareByX").isEmpty()
				&& Board.<Boolean>field("isOperation") && !Board.<Boolean>field("isEnd");
	}

	static GameView game() {
		return ((GameActivity) Play.activity()).gameView;
	}

	/** A private field of the game view. */
	static <T> T field(String name) {
		return ReflectionHelpers.getField(game(), name);
	}

	/** Replaces the board: a string a column, its bottom square first, a digit a colour. */
	static void set(String... columns) {
		// Precondition: a game is running and its column 0 holds a square. The new squares borrow
		// its images so they draw like the game's own.
		Bitmap[] look = GameView.squareList.get(0).get(0).chooseBitmap;
		List<List<Square>> board = new ArrayList<List<Square>>();
		for (String column : columns) {
			List<Square> squares = new ArrayList<Square>();
			for (char colour : column.toCharArray()) {
				// One character a square, so colours run 0 to 9 only: '3' gives 3.
				squares.add(new Square(colour - '0', look, 0));
			}
			board.add(squares);
		}
		GameView.squareList = board;
	}

	/** The board now, written as set() takes it. */
	static String[] columns() {
		String[] columns = new String[GameView.squareList.size()];
		for (int i = 0; i < columns.length; i++) {
			StringBuilder column = new StringBuilder();
			for (Square square : GameView.squareList.get(i)) {
				column.append(square.colorType);
			}
			columns[i] = column.toString();
		}
		return columns;
	}

	/** Taps the middle of square j (counted from the bottom) of column i. */
	static void tap(int i, int j) {
		// Columns are 52 px apart from x 57. Rows are 50 px apart, with row 9 at y 220 and row 0
		// at y 670. tap(2, 0) lands at (161, 670).
		Play.tap(57 + 52 * i, 220 + 50 * (9 - j));
	}

	/** Whether the last frame shows the colour anywhere between rows top and bottom. */
	static boolean shows(int colour, int top, int bottom) {
		for (int y = top; y < bottom; y++) {
			// Needs at least one drawn frame, since before Play.frames runs screen() is null.
			for (int x = 0; x < Play.screen().getWidth(); x++) {
				if (Play.screen().getPixel(x, y) == colour) {
					return true;
				}
			}
		}
		return false;
	}
}
