/*
 * Shows the start menu, scaling every position and size from a 480x800 design to the measured
 * view. The constructor reads the music flag and saved scores from private preferences. The first
 * onDraw measures the view and builds the scaled bitmaps, and later draws paint the buttons and a
 * sliding board of the top five scores. Touches launch GameActivity fresh or continued, toggle
 * music, or start a thread that slides the board. Bitmaps from getBitmap are tracked so that
 * recycleBitmap can free them.
 */
package cyritec.uucun.cctgd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.cyritec.mfbs.mms.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainView extends View {

	Bitmap newGame;
	Bitmap newGameLock;
	Bitmap conti;
	Bitmap contiLock;
	Bitmap girlPhoto;
	Bitmap girlPhotoLock;
	static Activity activity;
	Bitmap what;
	static Bitmap photoRect;
	static Bitmap shang;
	static Bitmap shang_lock;
	static Bitmap xia;
	static Bitmap xia_lock;
	static Bitmap set;
	static Bitmap set_lock;
	Bitmap what_lock;
	Bitmap music1Lock;
	int music1Y;
	Bitmap music1;
	Bitmap music2;
	int music2X;
	Bitmap music2Lock;
	Bitmap helpBoard;
	int helpBoardY;
	static Bitmap lock;
	/**
	 * Set once a game is launched; after that every touch is consumed without any action, so no
	 * second launch starts.
	 */
	private boolean isChoose = false;
	/**
	 * Per instance, so a new MainView rebuilds the bitmaps after recycleBitmap has freed them.
	 */
	boolean isCreate = false;
	Bitmap musicButton;
	Bitmap musicButtonLock;
	Bitmap helpButton;
	Bitmap helpButtonLock;
	static Bitmap toast_board;
	static Bitmap toast_set;
	static Bitmap toast_sure;
	static Bitmap toast_sure_lock;
	static Bitmap toast_cancel;
	static Bitmap toast_cancel_lock;
	public static int maxNum;
	boolean newGameSign = true;
	boolean girlPhotoSign = true;
	boolean contiSign = true;
	boolean helpButtonSign = true;
	boolean musicButtonSign = true;
	/**
	 * Every bitmap made by getBitmap; it is static so recycleBitmap can free them without an
	 * instance.
	 */
	public final static List<Bitmap> taskBitmap = new ArrayList<Bitmap>();
	SharedPreferences sp;
	SharedPreferences.Editor ed;
	static Bitmap background;
	/**
	 * Set on the first onDraw; until then getX and getY return 0 for every input.
	 */
	public static int gameViewWidth;
	public static int gameViewHeight;
	static Bitmap[] num = new Bitmap[10];
	public static boolean music1Sign;
	public static boolean music2Sign;

	public static void recycleBitmap() {
		for (int i = 0; i < taskBitmap.size(); i++) {
			try {
				taskBitmap.get(i).recycle();
			} catch (Exception e) {

			}
		}
		taskBitmap.clear();
	}

	public MainView(Context context, Activity activity) {
		super(context);
		sp = activity.getSharedPreferences("popstar", Context.MODE_PRIVATE);
		ed = sp.edit();
		music1Sign = sp.getBoolean("music1", true);
		music2Sign = sp.getBoolean("music2", true);
		isChoose = false;
		MainView.activity = activity;

		// numNum is the stored score count, raised to at least 5 so drawNum can always read five
		// entries; absent entries read as 0.
		scoreCount = sp.getInt("numNum", 0);
		if (scoreCount < 5) {
			scoreCount = 5;
		}
		scores = new int[scoreCount];
		for (int i = 0; i < scoreCount; i++) {
			scores[i] = sp.getInt("num" + i, 0);
		}
		// The ascending sort puts the best score last: stored 300, 1200 and 50 with two absent
		// entries give {0, 0, 50, 300, 1200}, so maxNum is 1200.
		Arrays.sort(scores);
		// A value under key "0" marks a saved game; reading the default -1 disables continue.
		if (sp.getInt("0", -1) == -1) {
			canContinue = false;
		} else {
			canContinue = true;
		}
		maxNum = scores[(scoreCount - 1)];
	}

	int[] numIndex = { R.drawable.n0, R.drawable.n1, R.drawable.n2,
			R.drawable.n3, R.drawable.n4, R.drawable.n5, R.drawable.n6,
			R.drawable.n7, R.drawable.n8, R.drawable.n9 };
	int scoreCount;
	int[] scores;
	private boolean canContinue;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// The event action is not checked, so any event inside a region triggers it.
		if (isChoose == false) {

			// Hit boxes match where onDraw places each button; both new game images are built at
			// the same scaled size.
			if ((x > getX(166) && x < getX(166) + newGame.getWidth()
					&& y > getY(440) && y < getY(440) + newGameLock.getHeight())
					&& isChoose == false) {
				isChoose = true;
				newGameSign = false;
				Intent i = new Intent(getContext(), GameActivity.class);
				activity.startActivity(i);
				activity.overridePendingTransition(R.anim.text,
						R.anim.text_gone);
				activity.finish();
				GameView.recycleBitmap();
			} else if ((x > getX(166) && x < getX(166) + newGame.getWidth()
					&& y > getY(520) && y < getY(520) + newGameLock
					.getHeight())
					&& isChoose == false) {// 继续
				// Continue acts only when a saved game exists; the isContinue extra makes
				// GameActivity pass true to its GameView.
				if (sp.getInt("0", -1) != -1) {
					Intent i = new Intent(getContext(), GameActivity.class);
					isChoose = true;
					contiSign = false;
					i.putExtra("isContinue", true);
					activity.startActivity(i);
					activity.overridePendingTransition(R.anim.text,
							R.anim.text_gone);
					activity.finish();
					GameView.recycleBitmap();
				}
			} else if ((x > getX(0) && x < getX(0) + helpButton.getWidth()
					&& y > getY(716) && y < getY(716) + helpButton.getHeight())) {// 阅读
				helpButtonSign = !helpButtonSign;
				// The slide runs off the UI thread, moving helpBoardY every 10 ms and redrawing
				// with postInvalidate. Locking the view makes a second tap's thread wait until the
				// current slide ends; that thread then picks its direction from the new position.
				new Thread() {
					public void run() {
						synchronized (MainView.this) {
							float add = gameViewHeight / 100;
							// Only the exact hidden position slides the board down; any other
							// position, even one reached mid-slide, slides it up.
							if (helpBoardY == -helpBoard.getHeight()) {
								boolean isArray = false;
								while (true) {
									try {
										this.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									// Down phase: add starts at gameViewHeight / 100 (8 at 800 px)
									// and grows by 0.8 per step until the board reaches getY(96).
									// The board then climbs back at -gameViewHeight / 200, which
									// is -4 px per step, because the integer gameViewHeight / 2000
									// adds 0.
									if (!isArray) {
										if (helpBoardY < getY(96)) {
											helpBoardY += (int) (add += gameViewHeight / 1000.0);
										} else {
											isArray = true;
											add = -gameViewHeight / 200;
										}
									} else {
										if (helpBoardY > getY(96)) {
											helpBoardY += (int) (add += (gameViewHeight / 2000));
										} else {
											break;
										}
									}
									postInvalidate();
								}
							} else {
								while (true) {
									try {
										this.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									if (helpBoardY > -helpBoard.getHeight()) {
										helpBoardY -= (int) (add += gameViewHeight / 1000.0);
									} else {
										// Snapping to exactly minus the height restores the hidden
										// state that the down check tests for.
										helpBoardY = -helpBoard.getHeight();
										break;
									}
									postInvalidate();
								}
							}
						}
					}
				}.start();
			} else if ((x > getX(397) && x < getX(397) + helpButton.getWidth()
					&& y > getY(716) && y < getY(716) + helpButton.getHeight())) {// 音乐开关
				// Saved at once; the redraw below switches between the on and off icons.
				music1Sign = !music1Sign;
				ed.putBoolean("music1", music1Sign);
				ed.commit();
			}
			postInvalidate();
			return super.onTouchEvent(event);
		}
		return true;
	}

	/**
	 * Draws the five best scores, highest first, in rows 38 design pixels apart that move with the
	 * sliding board. Each character minus '0' indexes num, so 305 draws num[3], num[0] and num[5],
	 * one digit width apart. It relies on scores having at least five entries, which the
	 * constructor ensures.
	 */
	private void drawNum(Canvas canvas, Paint paint) {
		String num1String = new StringBuilder().append(scores[scoreCount - 1])
				.toString();
		for (int i = 0; i < num1String.length(); i++) {
			canvas.drawBitmap(
					num[num1String.charAt(i) - '0'],
					getX(189) + num[0].getWidth() * i,
					helpBoardY + getY(103), paint);
		}
		String num2String = new StringBuilder().append(scores[scoreCount - 2])
				.toString();
		for (int i = 0; i < num2String.length(); i++) {
			canvas.drawBitmap(
					num[num2String.charAt(i) - '0'],
					getX(189) + num[0].getWidth() * i,
					helpBoardY + getY(141), paint);
		}
		String num3String = new StringBuilder().append(scores[scoreCount - 3])
				.toString();
		for (int i = 0; i < num3String.length(); i++) {
			canvas.drawBitmap(
					num[num3String.charAt(i) - '0'],
					getX(189) + num[0].getWidth() * i,
					helpBoardY + getY(179), paint);
		}
		String num4String = new StringBuilder().append(scores[scoreCount - 4])
				.toString();
		for (int i = 0; i < num4String.length(); i++) {
			canvas.drawBitmap(
					num[num4String.charAt(i) - '0'],
					getX(189) + num[0].getWidth() * i,
					helpBoardY + getY(217), paint);
		}
		String num5String = new StringBuilder().append(scores[scoreCount - 5])
				.toString();
		for (int i = 0; i < num5String.length(); i++) {
			canvas.drawBitmap(
					num[num5String.charAt(i) - '0'],
					getX(189) + num[0].getWidth() * i,
					helpBoardY + getY(255), paint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画笔
		Paint paint = new Paint();
		// The first draw only records the size and builds the bitmaps, then posts a redraw and
		// returns, so nothing shows until the second pass. A 720x1280 view gets main buttons of
		// 720*162/480 = 243 by 1280*51/800 = 81 px.
		if (isCreate == false) {
			isCreate = true;
			gameViewWidth = getWidth();
			gameViewHeight = getHeight();
			// 背景
			background = getBitmap(R.drawable.background_1, gameViewWidth,
					gameViewHeight);
			// 开始
			newGame = getBitmap(R.drawable.new_game, gameViewWidth * 162 / 480,
					gameViewHeight * 51 / 800);
			newGameLock = getBitmap(R.drawable.new_lock, gameViewWidth * 162
					/ 480, gameViewHeight * 51 / 800);
			girlPhoto = getBitmap(R.drawable.girl_photo, gameViewWidth * 162
					/ 480, gameViewHeight * 51 / 800);
			girlPhotoLock = getBitmap(R.drawable.girl_photo_lock, gameViewWidth
					* 162 / 480, gameViewHeight * 51 / 800);
			conti = getBitmap(R.drawable.conti, gameViewWidth * 162 / 480,
					gameViewHeight * 51 / 800);
			contiLock = getBitmap(R.drawable.conti_lock, gameViewWidth * 162
					/ 480, gameViewHeight * 51 / 800);
			photoRect = getBitmap(R.drawable.photo_rect, getX(434), getY(580));
			shang = getBitmap(R.drawable.shang, getX(156), getY(44));
			shang_lock = getBitmap(R.drawable.shang_lock, getX(156), getY(44));
			xia = getBitmap(R.drawable.xia, getX(156), getY(44));
			xia_lock = getBitmap(R.drawable.xia_lock, getX(156), getY(44));
			set = getBitmap(R.drawable.set, getX(156), getY(44));
			set_lock = getBitmap(R.drawable.set_lock, getX(156), getY(44));
			musicButton = getBitmap(R.drawable.music_on_2, gameViewWidth * 74 / 480,
					gameViewHeight * 64 / 800);
			musicButtonLock = getBitmap(R.drawable.music_off_2, gameViewWidth * 74
					/ 480, gameViewHeight * 64 / 800);
			helpButton = getBitmap(R.drawable.whata, gameViewWidth * 74 / 480,
					gameViewHeight * 64 / 800);
			music1 = getBitmap(R.drawable.music_on, gameViewWidth * 40 / 480,
					gameViewHeight * 40 / 800);
			music1Y = getY(735);
			music1Lock = getBitmap(R.drawable.music_off, gameViewWidth * 40
					/ 480, gameViewHeight * 40 / 800);
			music2 = getBitmap(R.drawable.music_on_2, gameViewWidth * 40 / 480,
					gameViewHeight * 40 / 800);
			music2X = getX(415);
			music2Lock = getBitmap(R.drawable.music_off_2, gameViewWidth * 40
					/ 480, gameViewHeight * 40 / 800);
			helpBoard = getBitmap(R.drawable.teacher, gameViewWidth * 388 / 480,
					gameViewHeight * 439 / 800);
			// Places the board just above the top edge, the hidden state the help slide tests for.
			helpBoardY = -helpBoard.getHeight();

			toast_board = getBitmap(R.drawable.board_b, getX(314), getY(269));
			toast_set = getBitmap(R.drawable.toast_set, gameViewWidth * 242
					/ 480, gameViewHeight * 121 / 800);
			toast_sure = getBitmap(R.drawable.button_sure_b, getX(133),
					getY(38));
			toast_sure_lock = getBitmap(R.drawable.button_sure_b_lock,
					getX(133), getY(38));

			toast_cancel_lock = getBitmap(R.drawable.button_cancel_b_lock,
					getX(133), getY(38));
			toast_cancel = getBitmap(R.drawable.button_cancel_b, getX(133),
					getY(38));
			for (int i = 0; i < 10; i++) {
				num[i] = getBitmap(numIndex[i], gameViewWidth * 14 / 480,
						gameViewHeight * 18 / 800);
			}
			postInvalidate();
			return;
		} else {
			canvas.drawBitmap(background, 0, 0, paint);
			if (newGameSign)
				canvas.drawBitmap(newGame, getX(166), getY(440), paint);
			else
				canvas.drawBitmap(newGameLock, getX(166), getY(440), paint);
			if (contiSign && canContinue)
				canvas.drawBitmap(conti, getX(166), getY(520), paint);
			else
				canvas.drawBitmap(contiLock, getX(166), getY(520), paint);
			canvas.drawBitmap(helpButton, getX(12),
					getY(718), paint);
			canvas.drawBitmap(music1Sign ? musicButton : musicButtonLock, getX(397),
					getY(718), paint);
			canvas.drawBitmap(helpBoard, getX(45), helpBoardY, paint);
			drawNum(canvas, paint);
		}
	}

	/**
	 * Scales the bitmap to exactly width by height with filtering, ignoring the aspect ratio; a
	 * 960 px wide source aimed at 243 px gets an x scale of 0.253. The result is added to
	 * taskBitmap.
	 */
	private Bitmap getBitmap(int ID, float width, float height) {
		Bitmap rawBitmap = BitmapFactory.decodeResource(this.getResources(), ID);
		int rawWidth = rawBitmap.getWidth();
		int rawHeight = rawBitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(width / rawWidth, height / rawHeight);
		Bitmap res = Bitmap.createBitmap(rawBitmap, 0, 0, rawWidth, rawHeight,
				matrix, true);
		taskBitmap.add(res);
		return res;
	}

	/**
	 * Rotates the bitmap about its centre into a new tracked bitmap; at 90 or 270 degrees its
	 * width and height swap.
	 */
	private Bitmap getBitmap(Bitmap rawBitmap, float rotate) {
		int rawWidth = rawBitmap.getWidth();
		int rawHeight = rawBitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postRotate(rotate, rawWidth / 2, rawHeight / 2);
		Bitmap res = Bitmap.createBitmap(rawBitmap, 0, 0, rawWidth, rawHeight,
				matrix, true);
		taskBitmap.add(res);
		return res;
	}

	/**
	 * Multiplies before dividing so truncation happens only once: getX(166) on a 720 px view is
	 * 720*166/480 = 249.
	 */
	static int getX(int X) {
		return gameViewWidth * X / 480;
	}

	/**
	 * getY(440) on a 1280 px view is 704.
	 */
	static int getY(int Y) {
		return gameViewHeight * Y / 800;
	}
}
