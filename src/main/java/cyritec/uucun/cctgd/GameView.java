/*
 * Runs a tap-to-match tile game on one custom view: a grid of up to 8 columns by 10 colored
 * squares, where tapping joins a same-colored connected group and tapping it again removes it for
 * count squared times 5 points. Static lists of falling, sliding and exploding squares are filled
 * by short worker threads and drained by onDraw, which a separate loop redraws about every 20 ms.
 * Touches select groups, fire the four tools (reshuffle, bomb, single pick, double score), drive a
 * four-page tutorial, the purchase dialog and the game-over panel. Progress, scores and tool
 * counts persist through one SharedPreferences file and its shared editor.
 */
package cyritec.uucun.cctgd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.cyritec.mfbs.mms.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * The view's own size and the square size are written once on the first onDraw; everything else is
 * laid out against a 480 by 800 design grid through getScreenX and getScreenY.
 */
public class GameView extends View {

	/**
	 * Static so the worker threads and the layout helpers read the same measured size; they stay 1
	 * until the first onDraw replaces them.
	 */
	public static int gameViewWidth = 1;
	public static int gameViewHeight = 1;
	public static int gameViewSquareWidth = 1;
	public static int gameViewSquareHeight = 1;
	/**
	 * Every bitmap made by either getBitmap overload is added here, so recycleBitmap can free them
	 * all at once.
	 */
	public static final List<Bitmap> taskBitmap = new ArrayList<Bitmap>();

	private boolean isCreate;

	private Context context;
	private boolean isTeaching;
	private int teacherIndex;
	private boolean isChooseClick;
	public boolean isOver;
	private boolean isBeChoosed;

	/**
	 * Squares whose vertical fall ended at a column other than their target; onDraw keeps drawing
	 * them at their landing row until the sideways slide begins.
	 */
	private List<RunSquare> tempRunSquare;
	private static Random random;
	private int taskScore;
	private boolean isEnd;
	private int runContentScore;
	private static int contentScore;

	private boolean isChooseBow;

	/**
	 * Cleared while a removal, reshuffle or end sequence runs; selected squares only sway and the
	 * reshuffle button only works while it is set.
	 */
	private boolean isOperation;
	private int alpha;
	private static int level;
	/**
	 * Squares falling toward their row; onDraw moves them and removes each one as it lands, while
	 * worker threads add to it.
	 */
	private static List<RunSquare> runSquareList;
	/**
	 * Explosion animations; while any remain, new selections and removals are refused.
	 */
	private static List<BowSquare> bowSquareList;

	/**
	 * Size of the group found by the last flood fill; popChosen multiplies it by 5 for each
	 * removed square, and isOver reuses it as a scratch counter.
	 */
	private int count;
	private boolean gameStartType;
	private List<RunTitle> runTitleList;
	/**
	 * False while squares are still falling after a removal; the sideways slide of runSquareByX
	 * waits until the last vertical fall lands and this turns true.
	 */
	private boolean isNeedGoOn;
	private int selectScore;
	private int drawTimes;

	/**
	 * Squares sliding left into a column gap after empty columns were removed.
	 */
	private static List<RunSquare> runSquareByX;

	private static SoundPool soundPool;
	private static int soundId;
	private boolean returnChooseType;
	private boolean continueChooseType;

	/**
	 * Displayed selection score, counted down toward selectScore at the same pace the total score
	 * counts up.
	 */
	private int runSelectScore;
	private static boolean isContinue;

	private static final int six = 4 * 100;
	private static final int blowDelay = 2 * 100;
	private static int[] numIndex = new int[] { 
			R.drawable.num0,
			R.drawable.num1, R.drawable.num2, R.drawable.num3,
			R.drawable.num4, R.drawable.num5, R.drawable.num6,
			R.drawable.num7, R.drawable.num8, R.drawable.num9 };
	/**
	 * Frame order for the sway animation: left-tilted, upright, right-tilted, upright, indexing
	 * chooseBitmap of a selected square.
	 */
	private static int[] playIndex = new int[] {0, 1, 2, 1};



	private int numWidth;

	private static SharedPreferences sp;
	private static SharedPreferences.Editor ed;
	public static final int paySort = 1;
	public static final int paySingle = 2;
	public static final int payBow = 3;
	public static final int payDouble = 4;
	public static final int payGame = 5;
	public static int contentID;
	private boolean isPay = false;
	private boolean isPayBow;
	private boolean isPayDouble;
	private boolean isPayRegist;
	private boolean isPaySingle;
	private boolean isPaySort;
	private boolean isLockSure;
	private boolean isLockCancel;
	public static int sortNum;
	public static int bowNum;
	public static int singleNum;
	public static int doubleNum;
	private static int scoreCount;
	public static boolean isDouble;
	public static boolean gameKey;
	private static int bowToastNum;
	private static int singleToastNum;

	private int preAction = -1;

	private Bitmap toast;
	private Bitmap toast_regist;
	private Bitmap toast_single;
	private Bitmap toast_bow;
	private Bitmap toast_sort;
	private Bitmap toast_double;
	private Bitmap toast_sure;

	private Bitmap toast_sure_lock;
	private Bitmap toast_cancel;
	private Bitmap toast_cancel_lock;
	public static boolean thisLevelIsUsedMoney;

	/**
	 * Combo banners; popChosen picks one by group size and only uses indexes 0 to 3.
	 */
	private Bitmap[] titles = new Bitmap[5];

	private static MediaPlayer[] beet = new MediaPlayer[7];

	/**
	 * One row per color type, each of three images; in onDraw the middle image becomes the upright
	 * one and the outer two are replaced by it rotated by -10 and +10 degrees.
	 */
	private static int[][] chooseStateIndex = new int[][] {
			new int[] { R.drawable.red, R.drawable.yellow, R.drawable.blue },
			new int[] { R.drawable.blue, R.drawable.red, R.drawable.red },
			new int[] { R.drawable.red, R.drawable.blue, R.drawable.pink },
			new int[] { R.drawable.green, R.drawable.pink, R.drawable.green },
			new int[] { R.drawable.pink, R.drawable.green, R.drawable.blue } };

	private Bitmap bow_lock;

	/**
	 * Digit images 0 to 9; chooseStateIndex has 5 rows, so the array holds exactly 10.
	 */
	private Bitmap[] num = new Bitmap[chooseStateIndex.length * 2];

	/**
	 * Explosion frames, one row of 6 per color type, drawn at twice the square width.
	 */
	Bitmap[][] pics = new Bitmap[5][6];

	@SuppressWarnings("unused")
	private Bitmap gameStart;
	@SuppressWarnings("unused")
	private Bitmap gameStartLock;
	private Bitmap gameContinue;
	private Bitmap gameContinueLock;
	private Bitmap returnMainMenu;
	private Bitmap bow_teacher;
	private Bitmap single_teacher;
	private Bitmap double_teacher;
	private Bitmap sort_teacher;

	private Bitmap returnMainMenuLock;
	private Bitmap hole = null;
	private Bitmap background = null;
	private Bitmap bow = null;
	private Bitmap sortBitmap = null;
	private Bitmap singleBitmap = null;
	private Bitmap single_lock = null;
	private Bitmap doubleBitmap = null;
	private Bitmap double_lock = null;
	@SuppressWarnings("unused")
	private Bitmap teacher;
	static List<List<Square>> squareList;
	private Bitmap[][] chooseStateBitmap = new Bitmap[5][3];

	private Bitmap[] bowPic = new Bitmap[3];

	private Bitmap sorry;
	private Bitmap sorryBoard;
	/**
	 * Visited marks for the flood fills, sized to the largest grid of 8 columns by 10 rows;
	 * getSquareColor treats a marked cell as not matching.
	 */
	private boolean[][] isFind = new boolean[8][10];

	Handler handler = new Handler()
	// 当有消息发送出来的时候就执行Handler的这个方法
	{
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			msg.getData().getBoolean("init");
		}
	};
	Activity activity;

	/**
	 * Only sets up state; bitmaps and the first board come from the first onDraw, because the
	 * view's size is not known yet here.
	 */
	public GameView(Context context, int level, boolean isContinue, Activity activity) {
		super(context); // 调用父类的构造方法
		this.context = context;
		squareList = new ArrayList<List<Square>>();
		this.isPay = false;
		this.isCreate = false;
		tempRunSquare = new ArrayList<RunSquare>();
		random = new Random();
		runContentScore = 0;
		isEnd = false;
		isTeaching = false;
		isChooseBow = false;
		isChooseClick = false;
		isOperation = true;
		// The animation lists are wrapped in synchronized lists because worker threads add to them
		// while onDraw reads and removes from them.
		runSquareList = Collections.synchronizedList(new ArrayList<RunSquare>());
		bowSquareList = Collections.synchronizedList(new ArrayList<BowSquare>());
		gameStartType = true;
		runTitleList = Collections.synchronizedList(new ArrayList<RunTitle>());
		isNeedGoOn = true;
		runSquareByX = Collections.synchronizedList(new ArrayList<RunSquare>());
		returnChooseType = true;
		continueChooseType = true;
		// The sound pool is static and built once, so later instances reuse the already loaded
		// sound.
		if (soundPool == null){
			soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
			soundId = soundPool.load(getContext(), R.raw.m8, 1);
		}
		this.isOver = false;
		this.activity = activity;
		drawTimes = 0;

		titleHeight = 0;
		GameView.isContinue = isContinue;
		GameView.sp = getContext().getSharedPreferences("popstar", Context.MODE_PRIVATE);
		GameView.ed = GameView.sp.edit();

		// Redraw loop: about 50 frames a second until the activity finishes, so drawTimes counts
		// frames and drawTimes % 3 advances animations roughly every 60 ms.
		new Thread() {
			public void run() {
				while (!activity.isFinishing()) {
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					postInvalidate();
				}
			}
		}.start();
		// Overwritten by init, which sets the level for a new board or restores it from storage
		// through getState.
		GameView.level = 1;

	}

	/**
	 * A failing recycle is ignored so the remaining bitmaps are still freed before the list is
	 * emptied.
	 */
	public static void recycleBitmap() {
	// 回收图片所占的内存
		for (int i = 0; i < taskBitmap.size(); i++) {
			try {
				taskBitmap.get(i).recycle();
			} catch (Exception e) {
			}
		}
		taskBitmap.clear();
	}

	/**
	 * Skips saving while any animation list is non-empty, so a board in mid-move is never written.
	 */
	public static void saveState() {
		if (bowSquareList.size() != 0 || runSquareList.size() != 0
				|| runSquareByX.size() != 0) {
			return;
		}

		// Score history is stored as a count under "numNum" and entries "num0", "num1" and so on.
		// Continuing overwrites the last entry: with scoreCount 3 it writes "num2" and keeps 3. A
		// new game appends: it writes "num3" and raises the count to 4.
		if (isContinue) {
			ed.putInt("numNum", GameView.scoreCount);
			ed.putInt("num" + (GameView.scoreCount - 1), GameView.contentScore);

		} else {
			ed.putInt("numNum", GameView.scoreCount + 1);
			ed.putInt("num" + (GameView.scoreCount), GameView.contentScore);

		}

		ed.putBoolean("gameKey", gameKey);

		ed.putBoolean("gameKey", gameKey);

		ed.putInt("toastNum1", bowToastNum);
		ed.putInt("toastNum2", singleToastNum);

		// All 80 cell keys are removed first so cells from a taller earlier board cannot survive
		// under a shorter column.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 10; j++) {
				GameView.ed.remove(i * 10 + j + "");
			}
		}
		// Each cell is keyed by its column times 10 plus its row as text: column 2, row 5 becomes
		// "25".
		for (int i = 0; i < GameView.squareList.size(); i++) {
			for (int j = 0; j < GameView.squareList.get(i).size(); j++) {
				GameView.ed.putInt(i * 10 + j + "",
						GameView.squareList.get(i).get(j).colorType);
			}
		}
		GameView.ed.putInt("level", GameView.level);
		GameView.ed.putInt("contentScore", GameView.contentScore);
		GameView.ed.commit();
	}

	/**
	 * Rebuilds the board from the keys written by saveState; a missing key is skipped, so a
	 * column's remaining cells pack downward in order, and each square gets a random starting sway
	 * frame.
	 */
	public void getState() {
		GameView.squareList.clear();
		for (int i = 0; i < 8; i++) {
			List<Square> list = new ArrayList<Square>();
			for (int j = 0; j < 10; j++) {
				// -1 stands for an absent key; color types are 0 to 4.
				int colorType = sp.getInt(i * 10 + j + "", -1);
				if (colorType == -1) {
					continue;
				}
				Square square = new Square(colorType, chooseStateBitmap[colorType],
						Math.abs(random.nextInt()) % 3);
				list.add(square);
			}
			squareList.add(list);
		}
		// A missing "level" key gives level 0 here.
		GameView.level = sp.getInt("level", 0);
		GameView.contentScore = GameView.sp.getInt("contentScore", 0);
	}

	/**
	 * Counts are stored capped at 99 so they fit two digits, while the in-memory counts are left
	 * as they are.
	 */
	public static void saveToolsNum() {
		ed.putInt("sortNum", sortNum > 99 ? 99 : sortNum);
		ed.putBoolean("isDouble", isDouble);
		ed.putInt("bowNum", bowNum > 99 ? 99 : bowNum);
		ed.putInt("singleNum", singleNum > 99 ? 99 : singleNum);
		ed.commit();
	}

	/**
	 * Called on the first frame, after a won level with the next level, and from the game-over
	 * continue button with level 1.
	 */
	public void init(int level, boolean isContinue) {
		// 初始化整个游戏对象
		squareList = new ArrayList<List<Square>>();
		tempRunSquare.clear();
		isEnd = false;
		GameView.thisLevelIsUsedMoney = false;
		isChooseBow = false;
		selectScore = 0;
		runSelectScore = 0;
		isChooseClick = false;
		isOperation = true;
		isNeedGoOn = true;
		// Tool counts default to 3 when nothing has been stored yet.
		isDouble = sp.getBoolean("isDouble", false);
		drawTimes = 0;
		count = 0;
		isBeChoosed = false;
		GameView.sortNum = sp.getInt("sortNum", 3);
		GameView.bowNum = sp.getInt("bowNum", 3);
		GameView.singleNum = sp.getInt("singleNum", 3);
		gameKey = sp.getBoolean("gameKey", false);
		bowToastNum = sp.getInt("toastNum1", 3);
		singleToastNum = sp.getInt("toastNum2", 3);
		this.isOver = false;

		GameView.scoreCount = sp.getInt("numNum", 0);

		// Level 5 is locked until a stored "gameKey" is true; the purchase dialog opens over the
		// board and cancelling it returns to the main menu.
		if (level == 5 && !sp.getBoolean("gameKey", false)) {
			this.isPay = true;
			this.isPayRegist = true;
		}
		int i, j;
		int temp;
		if (!isContinue) {
			for (i = 0; i < 8; i++) {
				List<Square> list = new ArrayList<Square>();
				for (j = 0; j < 10; j++) {
					// Level 1 draws colors from 3 types, later levels from all 5.
					temp = Math.abs(random.nextInt())
							% (level == 1 ? 3 : 5);
					Square square = new Square(temp, chooseStateBitmap[temp],
							Math.abs(random.nextInt()) % 3);
					list.add(square);
				}
				squareList.add(list);
			}
			GameView.level = level;
		} else {
			getState();
		}

		if (level == 1 && !isContinue) {
			contentScore = 0;
		}
		// Target score: level 1 gives 0 + 1500 - 700 = 800, level 2 gives 0 + 3000 - 700 = 2300,
		// and level 3 gives 100 + 4500 - 700 = 3900.
		taskScore = GameView.level / 3 * 100 + 1500 * GameView.level - 700;
		boolean isFirstPlay = sp.getBoolean("isFirstPlay", true);
		// On the first play the squares stay hidden until the tutorial is clicked through;
		// onTouchEvent then starts the same drop-in animation as the else branch.
		if (isFirstPlay) {
			for (i = 0; i < squareList.size(); i++) {
				for (j = 0; j < squareList.get(i).size(); j++) {
					squareList.get(i).get(j).isVisible = false;
				}
			}
			this.isTeaching = true;
			teacherIndex = 0;
		} else {
			for (i = 0; i < squareList.size(); i++) {
				for (j = 0; j < squareList.get(i).size(); j++) {
					squareList.get(i).get(j).isVisible = false;
					// Each square starts half the view height plus (i + j) square heights above
					// its cell, so cells further right and higher start higher and land later,
					// giving a staggered fill.
					RunSquare runSquare = new RunSquare(squareList.get(i).get(j),
							this.getX(i), this.getY(j) - GameView.gameViewHeight / 2
									- GameView.gameViewSquareHeight * (j + i),
							this.getX(i), this.getY(j), 1, false);
					runSquareList.add(runSquare);
				}
			}
		}

		// Starts the animated score at the real score, so only points earned on this board are
		// counted up.
		this.runContentScore = GameView.contentScore;
	}

	/**
	 * Centers a number of up to three digits on the design point by shifting left half a digit per
	 * extra digit: "7" at x, "42" at x - w/2, "120" at x - 1.5w. The text must parse as an
	 * integer.
	 */
	private void drawLevel(int x, int y, String strLevel, Canvas canvas,
			Paint paint) {
		if (Integer.parseInt(strLevel) < 10) {
			this.drawNum(this.getScreenX(x), this.getScreenY(y), strLevel,
					canvas, paint);
		} else if (Integer.parseInt(strLevel) < 100) {
			this.drawNum(this.getScreenX(x) - this.numWidth / 2, this.getScreenY(y),
					strLevel, canvas, paint);
		} else {
			this.drawNum(this.getScreenX(x) - this.numWidth / 2 - this.numWidth,
					this.getScreenY(y), strLevel, canvas, paint);
		}
	}

	/**
	 * One frame: background, score counters, buttons, tutorial page, falling squares, landed
	 * squares waiting to slide, sliding squares, the standing grid, explosions, counters, banners,
	 * the purchase dialog and finally the game-over panel, in that order so later layers cover
	 * earlier ones.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawTimes++;
		if (!isCreate) {
		// 说明是第一次进入这个方法
			isCreate = true;
			GameView.gameViewWidth = getWidth();
			GameView.gameViewHeight = getHeight();
			// Square size in pixels: on a 480 by 800 view, 480 * 5.2 / 48 = 52 wide and 800 * 5 /
			// 80 = 50 high.
			GameView.gameViewSquareWidth = (int) (getWidth() * 5.2 / 48);
			GameView.gameViewSquareHeight = getHeight() * 5 / 80;
			hole = getBitmap(R.drawable.hole, this.getScreenX(416),
					this.getScreenY(520));
			background = getBitmap(R.drawable.bg, gameViewWidth, gameViewHeight);
			this.sortBitmap = getBitmap(R.drawable.sort, gameViewWidth * 80 / 480,
					gameViewHeight * 72 / 800);
			this.singleBitmap = getBitmap(R.drawable.single,
					gameViewWidth * 80 / 480, gameViewHeight * 72 / 800);
			this.single_lock = getBitmap(R.drawable.single_lock,
					gameViewWidth * 80 / 480, gameViewHeight * 72 / 800);

			this.doubleBitmap = getBitmap(R.drawable.double_button,
					gameViewWidth * 80 / 480, gameViewHeight * 72 / 800);
			this.double_lock = getBitmap(R.drawable.double_lock,
					gameViewWidth * 80 / 480, gameViewHeight * 72 / 800);
			this.bow = getBitmap(R.drawable.bow, gameViewWidth * 80 / 480,
					gameViewHeight * 72 / 800);
			this.bow_lock = getBitmap(R.drawable.bow_lock, gameViewWidth * 80 / 480,
					gameViewHeight * 72 / 800);
			titles[0] = getBitmap(R.drawable.cool, getScreenX(109), getScreenY(53));
			titles[1] = getBitmap(R.drawable.nice, getScreenX(114), getScreenY(55));
			titles[2] = getBitmap(R.drawable.great, getScreenX(156), getScreenY(58));
			titles[3] = getBitmap(R.drawable.perfect, getScreenX(208), getScreenY(62));
			sorry = getBitmap(R.drawable.sorry, getScreenX(247), getScreenY(29));
			gameStart = getBitmap(R.drawable.game_start, this.getScreenX(130),
					this.getScreenY(37));
			gameStartLock = getBitmap(R.drawable.game_start_lock,
					this.getScreenX(130), this.getScreenY(37));
			gameContinue = getBitmap(R.drawable.game_continue,
					this.getScreenX(130), this.getScreenY(37));
			gameContinueLock = getBitmap(R.drawable.game_continue_lock,
					this.getScreenX(130), this.getScreenY(37));
			returnMainMenu = getBitmap(R.drawable.return_main,
					this.getScreenX(130), this.getScreenY(37));
			bow_teacher = getBitmap(R.drawable.bow_teacher,
					this.getScreenX(275), this.getScreenY(119));
			single_teacher = getBitmap(R.drawable.single_teacher,
					this.getScreenX(275), this.getScreenY(119));
			double_teacher = getBitmap(R.drawable.double_teacher,
					this.getScreenX(275), this.getScreenY(119));
			sort_teacher = getBitmap(R.drawable.sort_teacher,
					this.getScreenX(275), this.getScreenY(119));
			returnMainMenuLock = getBitmap(R.drawable.return_main_lock,
					this.getScreenX(130), this.getScreenY(37));
			toast = this.getBitmap(R.drawable.toast, getScreenX(314),
					getScreenY(296));
			toast_regist = this.getBitmap(R.drawable.toast_regist,
					getScreenX(314), getScreenY(269));
			toast_single = this.getBitmap(R.drawable.toast_single,
					getScreenX(314), getScreenY(269));
			toast_bow = this.getBitmap(R.drawable.toast_bow, getScreenX(314),
					getScreenY(269));
			toast_sort = this.getBitmap(R.drawable.toast_sort, getScreenX(314),
					getScreenY(269));
			toast_double = this.getBitmap(R.drawable.toast_double,
					getScreenX(314), getScreenY(269));
			toast_sure = this.getBitmap(R.drawable.toast_sure, getScreenX(97),
					getScreenY(27));
			toast_sure_lock = this.getBitmap(R.drawable.toast_sure_lock,
					getScreenX(97), getScreenY(27));
			toast_cancel = this.getBitmap(R.drawable.toast_cancel,
					getScreenX(97), getScreenY(27));
			toast_cancel_lock = this.getBitmap(R.drawable.toast_cancel_lock,
					getScreenX(97), getScreenY(27));
			sorryBoard = this.getBitmap(R.drawable.sorry_board,
					this.getScreenX(314), getScreenY(186));
			for (int i = 0; i < chooseStateIndex.length; i++) {
				for (int j = 0; j < 3; j++) {
					chooseStateBitmap[i][j] = getBitmap(chooseStateIndex[i][j],
							gameViewSquareWidth, gameViewSquareHeight);
				}
			}
			for (int i = 0; i < 3; i++) {
				// Keeps the unrotated images of color type 1 before the next loop replaces that
				// row's outer frames with rotated copies.
				bowPic[i] = chooseStateBitmap[1][i];
			}
			// Tilted frames are made from the middle image so all three share the same scaled
			// size.
			for (int i = 0; i < 5; i++) {
				chooseStateBitmap[i][0] = getBitmap(chooseStateBitmap[i][1], -10);
				chooseStateBitmap[i][2] = getBitmap(chooseStateBitmap[i][1], 10);
			}

			int[][] idIndex = new int[][] {
					new int[] { R.drawable.yellow1, R.drawable.yellow2,
							R.drawable.yellow3, R.drawable.yellow4,
							R.drawable.yellow5, R.drawable.yellow6 },
					new int[] { R.drawable.red1, R.drawable.red2, R.drawable.red3,
							R.drawable.red4, R.drawable.red5, R.drawable.red6 },
					new int[] { R.drawable.blue1, R.drawable.blue2, R.drawable.blue3,
							R.drawable.blue4, R.drawable.blue5, R.drawable.blue6 },
					new int[] { R.drawable.pink1, R.drawable.pink2, R.drawable.pink3,
							R.drawable.pink4, R.drawable.pink5, R.drawable.pink6 },
					new int[] { R.drawable.green1, R.drawable.green2, R.drawable.green3,
							R.drawable.green4, R.drawable.green5, R.drawable.green6 } };

			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 6; j++) {
					pics[i][j] = getBitmap(idIndex[i][j], gameViewSquareWidth * 2,
							gameViewSquareWidth * 2);
				}
			}

			for (int i = 0; i < 10; i++) {
				num[i] = getBitmap(numIndex[i], GameView.gameViewHeight * 7 / 480,
						GameView.gameViewHeight * 16 / 800);
			}
			// Digit spacing in drawNum and drawLevel uses the width of the 0 image for every
			// digit.
			numWidth = num[0].getWidth();
			// The first frame only loads resources and builds the board; drawing starts on the
			// next frame.
			this.init(1, isContinue);
			return;
		}
		Paint paint = new Paint();// 创建画笔
		paint.setColor(Color.BLACK);
		paint.setTextSize(gameViewSquareWidth);
		canvas.drawBitmap(background, 0, 0, paint);
		// End of board: input stops, and once every fall and explosion has finished, a worker
		// thread clears the remaining squares and then either starts the next level or shows the
		// game-over panel.
		if (isEnd) {
			isOperation = false;
			if (runSquareList.size() == 0 && bowSquareList.size() == 0) {
				// Cleared at once so later frames do not start a second end thread.
				isEnd = false;
				new Thread() {
					public void run() {
						if (GameView.contentScore >= taskScore) {
							// A reached target grants one random tool out of four.
							switch (Math.abs(GameView.random.nextInt()) % 4) {
								case 0:
									sortNum++;
									break;
								case 1:
									bowNum++;
									break;
								case 2:
									singleNum++;
									break;
								case 3:
									doubleNum++;
									break;
							}
							saveToolsNum();
							int res = 0, max = 0, playNum = 0;
							// Removes up to 80 squares, each time the top one of the tallest
							// column (ties go to the later column), with a delay of 200 ms minus
							// 10 ms per step down to 20 ms, so the sweep speeds up: step 0 waits
							// 200 ms, step 18 and later wait 20 ms.
							for (int z = 0; z < 80;) {
								playNum++;
								try {
									long l = (blowDelay - z * 10 < 20) ? 20 : blowDelay - z * 10;
									sleep(l);
								} catch (Exception e1) {
								}
								max = -1;
								for (int i = 0; i < GameView.squareList.size(); i++) {
									for (int j = 0; j < GameView.squareList.get(i)
											.size(); j++) {
										if (GameView.squareList.get(i).size() >= max) {
											max = GameView.squareList.get(i).size();
											res = i;
										}
									}
								}
								// -1 means no column was left, so the sweep ends early.
								if (max == -1) {
									break;
								}
								BowSquare bowSquare = new BowSquare(GameView.squareList
										.get(res).get(max - 1).colorType, 6, res,
										max - 1);
								GameView.squareList.get(res).remove(max - 1);
								bowSquareList.add(bowSquare);
								if (MainView.music1Sign) {
									// Pitch rises with each removal and stops rising after the
									// 15th.
									play(playNum > 15 ? 15 : playNum);
								}
								z++;
							}
							try {
								sleep(500);
							} catch (Exception e) {
							}
							// Half a second after the sweep, the next level's board is built by
							// the worker thread.
							GameView.this.init(GameView.level + 1, false);

						} else {
							int res = 0, max = 0;
							for (int z = 0; z < 80;) {
								try {
									sleep((blowDelay - z * 10 < 20) ? 20 : blowDelay - z * 10);
								} catch (Exception e1) {
								}
								max = -1;
								for (int i = 0; i < GameView.squareList.size(); i++) {
									for (int j = 0; j < GameView.squareList.get(i)
											.size(); j++) {
										if (GameView.squareList.get(i).size() >= max) {
											max = GameView.squareList.get(i).size();
											res = i;
										}
									}
								}
								if (MainView.music1Sign) {
									play(z > 15 ? 15 : z);
								}
								if (max == -1) {
									break;
								}
								BowSquare bowSquare = new BowSquare(GameView.squareList
										.get(res).get(max - 1).colorType, 6, res,
										max - 1);
								GameView.squareList.get(res).remove(max - 1);
								bowSquareList.add(bowSquare);
								z++;
							}
							// Restarts the fade-in of the game-over panel.
							alpha = 0;
							isOver = true;
						}
					};
				}.start();
			}
		}
		// 求本关的分数
		drawNum(GameView.gameViewWidth * 241 / 480, GameView.gameViewHeight * 148 / 800,
				runContentScore + "", canvas, paint);
		// The shown score catches up with the real one in steps sized by the gap: above 100 it
		// gains 50 a frame, above 50 it gains 10, otherwise 1. A gap of 230 takes 3 frames of 50,
		// then 3 of 10, then 50 of 1. The selection display falls by the same steps while above
		// selectScore.
		if (GameView.contentScore - runContentScore > 100) {
			runContentScore += 50;
			if (runSelectScore > selectScore) {
				runSelectScore -= 50;
			}
		} else if (GameView.contentScore - runContentScore > 50) {
			runContentScore += 10;
			if (runSelectScore > selectScore) {
				runSelectScore -= 10;
			}
		} else if (GameView.contentScore > runContentScore) {
			runContentScore++;
			if (runSelectScore > selectScore) {
				runSelectScore--;
			}
		}
		// 求本关的任务分
		drawNum(GameView.gameViewWidth * 82 / 480, GameView.gameViewHeight * 148 / 800,
				taskScore + "", canvas, paint);
		// 求选择框的积分
		drawNum(GameView.gameViewWidth * 401 / 480, GameView.gameViewHeight * 148 / 800,
				runSelectScore + "", canvas, paint);

		drawButton(canvas, paint);

		canvas.drawBitmap(hole, this.getX(0) - this.getScreenX(1),
				(int) (gameViewHeight * 19.5 / 80) - this.getScreenY(20), paint);
		//画引导精灵
		if (isTeaching) {
			switch (teacherIndex) {
				case 0:
					canvas.drawBitmap(sort_teacher, this.getScreenX(29),
							this.getScreenY(580), paint);
					break;
				case 1:
					canvas.drawBitmap(bow_teacher, this.getScreenX(120), this
							.getScreenY(580), paint);
					break;
				case 2:
					canvas.drawBitmap(single_teacher, this.getScreenX(49), this
							.getScreenY(580), paint);
					break;
				case 3:
					canvas.drawBitmap(double_teacher, this.getScreenX(156), this
							.getScreenY(580), paint);
					break;
			}
		}
		int i;
		for (i = 0; i < runSquareList.size(); i++) {
		// 方块纵向下落
			runSquareList.get(i).rawY += (runSquareList.get(i).add += gameViewSquareWidth / 20);
			// Passing the cell by a fifth of a square counts as a landing: the square is clamped
			// there and loses one life, so a square with more lives bounces again before settling.
			if (runSquareList.get(i).rawY > runSquareList.get(i).taskY
					+ gameViewSquareWidth / 5) {
				runSquareList.get(i).life--;
				runSquareList.get(i).rawY = runSquareList.get(i).taskY
						+ gameViewSquareWidth / 5;
				if (runSquareList.get(i).life == 0) {
					// A square still off its target column stays hidden and waits in tempRunSquare
					// for the sideways slide, which makes it visible.
					if (runSquareList.get(i).rawX == runSquareList.get(i).taskX) {
						runSquareList.get(i).rawSquare.isVisible = true;
					}
					canvas.drawBitmap(runSquareList.get(i).rawSquare.chooseBitmap[1],
							runSquareList.get(i).rawX, runSquareList.get(i).taskY,
							paint);
					tempRunSquare.add(runSquareList.get(i));
					runSquareList.remove(i--);
					// The last landing re-enables input and releases the sideways slide.
					if (runSquareList.size() == 0) {
						isNeedGoOn = true;
						isOperation = true;
					}
					continue;
				}
			}
			canvas.drawBitmap(runSquareList.get(i).rawSquare.chooseBitmap[1],
					runSquareList.get(i).rawX, runSquareList.get(i).rawY, paint);
		}

		if (!isNeedGoOn) {
			for (i = 0; i < tempRunSquare.size(); i++) {
				canvas.drawBitmap(tempRunSquare.get(i).rawSquare.chooseBitmap[1],
						tempRunSquare.get(i).rawX, tempRunSquare.get(i).taskY,
						paint);
			}
		} else {
			tempRunSquare.clear();
		}

		if (isNeedGoOn) {
			for (i = 0; i < runSquareByX.size(); i++) {
				// A negative add is treated as 0 movement, so squares further up a column, whose
				// add starts more negative, wait a few frames before sliding.
				runSquareByX.get(i).rawX -= (runSquareByX.get(i).add += gameViewSquareWidth / 20) < 0 ? 0
						: runSquareByX.get(i).add;
				// Passing the target column by a fifth of a square counts as arriving; when lives
				// run out the square becomes visible in the grid and leaves the slide list.
				if (runSquareByX.get(i).rawX < runSquareByX.get(i).taskX
						- gameViewSquareWidth / 5) {
					runSquareByX.get(i).life--;
					runSquareByX.get(i).rawX = runSquareByX.get(i).taskX
							- gameViewSquareWidth / 5;
					if (runSquareByX.get(i).life == 0) {
						runSquareByX.get(i).rawSquare.isVisible = true;
						canvas.drawBitmap(
								runSquareByX.get(i).rawSquare.chooseBitmap[1],
								runSquareByX.get(i).taskX, runSquareByX.get(i).taskY,
								paint);
						runSquareByX.remove(i--);
						continue;
					}
				}
				canvas.drawBitmap(runSquareByX.get(i).rawSquare.chooseBitmap[1],
						runSquareByX.get(i).rawX, runSquareByX.get(i).rawY, paint);
			}
		}

		// Worker threads can remove squares from these lists during the loop; an exception only
		// ends this frame's grid drawing.
		try {
			for (i = 0; i < squareList.size(); i++) {
				for (int j = 0; j < squareList.get(i).size(); j++) {
					if (squareList.get(i).get(j).isVisible) {
						if (squareList.get(i).get(j).isBeChoose && isOperation) {
							// Every third frame the selected squares step their sway frame in a
							// wave. The first one found advances its own index and records the old
							// value; each later one takes the recorded value, which then grows by
							// one. Starting from index 5, squares get 6, 5, 6, 7 and so on, so
							// neighbors are out of step.
							if (drawTimes % 3 == 0) {
								if (preAction == -1) {
									preAction = squareList.get(i).get(j).bitmapIndex++;
								} else {
									squareList.get(i).get(j).bitmapIndex = preAction++;
								}
							}
							// 被选中的方块播放摆动动画
							canvas.drawBitmap(
									squareList.get(i).get(j).chooseBitmap[playIndex[squareList
											.get(i).get(j).bitmapIndex % 4]], this
											.getX(i), getY(j), paint);
						} else {
							canvas.drawBitmap(squareList.get(i).get(j).chooseBitmap[1],
									this.getX(i), getY(j), paint);
						}

					}
				}
			}
		} catch (Exception e1) {
		}
		// 画炸弹动画
		for (i = 0; i < bowSquareList.size(); i++) {
			// Explosions advance one frame every third redraw and are dropped once the frame index
			// reaches their frame count.
			if (drawTimes % 3 == 0) {
				bowSquareList.get(i).picIndex++;
			}
			if (bowSquareList.get(i).picIndex >= bowSquareList.get(i).picCount) {
				bowSquareList.remove(i--);
				continue;
			} else {
				// Explosion images are twice the square width, so they are shifted up and left by
				// half a square to center on the cell.
				canvas.drawBitmap(
						pics[bowSquareList.get(i).picType][bowSquareList.get(i).picIndex],
						this.getX(bowSquareList.get(i).i) - gameViewSquareWidth / 2,
						this.getY(bowSquareList.get(i).j) - gameViewSquareHeight / 2,
						paint);
			}
		}
		drawLevel(234, 93, level + "", canvas, paint);
		drawLevel(103, 767, sortNum + "", canvas, paint);
		drawLevel(210, 767, bowNum + "", canvas, paint);
		drawLevel(316, 767, singleNum + "", canvas, paint);

		// Banners slide left by their own speed each frame and are removed once fully past the
		// left edge.
		for (i = 0; i < runTitleList.size(); i++) {
			canvas.drawBitmap(runTitleList.get(i).bitmap, runTitleList.get(i).x,
					runTitleList.get(i).y, paint);
			runTitleList.get(i).x -= runTitleList.get(i).add;
			if (runTitleList.get(i).x + runTitleList.get(i).bitmap.getWidth() < 0) {
				titleHeight -= runTitleList.get(i).bitmap.getHeight()
						- gameViewSquareHeight / 10;
				runTitleList.remove(i--);
			}
		}
		// The purchase dialog draws one message image chosen by the first set flag in this order,
		// then the confirm and cancel buttons, in pressed form while a finger is down on them.
		if (isPay) 
		{
			canvas.drawBitmap(this.toast, getScreenX(83), getScreenY(220), paint);
			if (isPayBow) {
				canvas.drawBitmap(this.toast_bow, getScreenX(83), getScreenY(220),
						paint);
			} else if (isPayDouble) {
				canvas.drawBitmap(this.toast_double, getScreenX(83),
						getScreenY(220), paint);
			} else if (isPayRegist) {
				canvas.drawBitmap(this.toast_regist, getScreenX(83),
						getScreenY(220), paint);
			} else if (isPaySingle) {
				canvas.drawBitmap(this.toast_single, getScreenX(83),
						getScreenY(220), paint);
			} else if (isPaySort) {
				canvas.drawBitmap(this.toast_sort, getScreenX(83), getScreenY(220),
						paint);
			}
			if (isLockSure) {
				canvas.drawBitmap(this.toast_sure_lock, getScreenX(130),
						getScreenY(437), paint);
			} else {
				canvas.drawBitmap(this.toast_sure, getScreenX(130), getScreenY(437),
						paint);
			}

			if (isLockCancel) {
				canvas.drawBitmap(this.toast_cancel_lock, getScreenX(260),
						getScreenY(437), paint);
			} else {
				canvas.drawBitmap(this.toast_cancel, getScreenX(260),
						getScreenY(437), paint);
			}
		}
		if (this.isOver) {
			// 画游戏结束面板
			paint.setColor(Color.BLACK);
			if (drawTimes % 6 == 0) {
			}
			// The panel fades in over 120 frames: the dimming rectangle reaches alpha 120 and the
			// board and buttons reach 120 * 2 + 10 = 250.
			alpha++;
			if (alpha > 120) {
				alpha = 120;
			}
			paint.setAlpha(alpha);// 设置画笔的透明度
			canvas.drawRect(0, 0, gameViewWidth, gameViewHeight, paint);
			paint.setAlpha(alpha * 2 + 10);// 设置画笔的透明度
			canvas.drawBitmap(sorryBoard, this.getScreenX(93), getScreenY(264),
					paint);
			paint.setAlpha(alpha * 2 + 10);// 设置画笔的透明度
			canvas.drawBitmap(sorry, this.getScreenX(127), getScreenY(309), paint);
			paint.setAlpha(alpha * 2 + 10);// 设置画笔的透明度
			canvas.drawBitmap(continueChooseType ? gameContinue : gameContinueLock,
					this.getScreenX(108), this.getScreenY(380), paint);
			paint.setAlpha(alpha * 2 + 10);// 设置画笔的透明度
			canvas.drawBitmap(
					returnChooseType ? this.returnMainMenu : this.returnMainMenuLock,
					this.getScreenX(255), this.getScreenY(380), paint);
		}
		preAction = -1;
	}

		
	/**
	 * Each tool button is drawn in its locked image while it is armed or, for double, while double
	 * score is active.
	 */
	private void drawButton(Canvas canvas, Paint paint) {
		canvas.drawBitmap(sortBitmap, gameViewWidth * 40 / 480, gameViewHeight
				* 714 / 800, paint);
		if (!isChooseBow) {
			canvas.drawBitmap(bow, gameViewWidth * 151 / 480, gameViewHeight * 714
					/ 800, paint);
		} else {
			canvas.drawBitmap(bow_lock, gameViewWidth * 151 / 480, gameViewHeight
					* 714 / 800, paint);
		}
		if (!isChooseClick) {
			canvas.drawBitmap(singleBitmap, gameViewWidth * 256 / 480, gameViewHeight
					* 714 / 800, paint);
		} else {
			canvas.drawBitmap(single_lock, gameViewWidth * 256 / 480, gameViewHeight
					* 714 / 800, paint);
		}
		if (!isDouble) {
			canvas.drawBitmap(doubleBitmap, gameViewWidth * 362 / 480, gameViewHeight
					* 714 / 800, paint);
		} else {
			canvas.drawBitmap(double_lock, gameViewWidth * 362 / 480, gameViewHeight
					* 714 / 800, paint);
		}
	}

	/**
	 * Each character indexes the digit images by its distance from '0'; a character outside 0 to 9
	 * throws and is logged and skipped.
	 */
	private void drawNum(int rawX, int rawY, String score, Canvas canvas,
			Paint paint) {
		for (int i = 0; i < score.length(); i++) {
			try {
				canvas.drawBitmap(num[(score.charAt(i) - '0')], numWidth * i + rawX,
						rawY, paint);
			}
			catch(Exception e) {
				Log.i("num", score);
			}
		}
	}

	/**
	 * Must run before each flood fill, since find and findRes skip every cell already marked.
	 */
	private void cleanFindData() 	{
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 10; j++) {
				isFind[i][j] = false;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	// 这里是触碰屏幕的事件 参数是touch手势

		int x = (int) event.getX();// 用户按下位置的X坐标（X轴坐标是从屏幕左侧起算）
		int y = (int) event.getY();// 用户按下位置的Y坐标（Y轴坐标是从屏幕顶部起算）
		// Cell under the finger: on a 480 by 800 view with 52 by 50 squares, x = 100 gives (100 -
		// 31) / 52 = 1, and y = 600 gives 9 - (600 - 195) / 50 = 9 - 8 = 1, since rows count
		// upward from the bottom.
		int i = (x - (int) (gameViewWidth * 3.1 / 48)) / gameViewSquareWidth;
		int j = 9 - (y - (int) (gameViewHeight * 19.5 / 80)) / gameViewSquareHeight;
		// Releasing anywhere clears the pressed look of the panel buttons.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			gameStartType = true;
			returnChooseType = true;
			continueChooseType = true;
		}
		if (this.isOver) {
			// The return button's hit box reuses the continue button's size.
			if (x > this.getScreenX(254)
					&& x < getScreenX(254) + gameContinue.getWidth()
					&& y > getScreenY(380)
					&& y < getScreenY(380) + gameContinue.getHeight()) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					returnChooseType = false;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					returnChooseType = true;
					Intent intent = new Intent(activity, MainActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.a_come, R.anim.a_go);
					activity.finish();
					// Frees this screen's images after leaving the view.
					MainView.recycleBitmap();
				}
			} else if (x > this.getScreenX(108)
					&& x < getScreenX(108) + gameContinue.getWidth()
					&& y > getScreenY(380)
					&& y < getScreenY(380) + gameContinue.getHeight()) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					continueChooseType = false;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					continueChooseType = true;
					init(1, false);
				}
			}

		} else if (isTeaching) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				teacherIndex++;
				// After the fourth page the tutorial ends and the board drops in as in init.
				if (teacherIndex >= 4) {
					this.gameStartType = true;
					this.isTeaching = false;
					for (int i1 = 0; i1 < squareList.size(); i1++) {
						for (int j1 = 0; j1 < squareList.get(i1).size(); j1++) {
							RunSquare runSquare = new RunSquare(squareList.get(i1)
									.get(j1), this.getX(i1), this.getY(j1)
									- GameView.gameViewHeight / 2
									- GameView.gameViewSquareHeight * (j1 + i1),
									this.getX(i1), this.getY(j1), 1, false);
							runSquareList.add(runSquare);
						}
					}
					// Stays pending in the shared editor until a later commit on it, such as in
					// saveToolsNum or saveState.
					GameView.ed.putBoolean("isFirstPlay", false);
					return true;
				}
			}
		} else if (this.isPay) {
			// Confirm button, in design coordinates 120 to 236 across and 427 to 474 down.
			if (x > this.getScreenX(120) && x < this.getScreenX(236)
					&& y > this.getScreenY(427) && y < this.getScreenY(474)) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isLockSure = true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					isLockSure = false;
					if (isPayBow) {
						// Orders go out only after MainActivity reports the purchase SDK ready;
						// otherwise a short notice is shown and the dialog still closes.
						if (MainActivity.isInit) {
							SMSPurchase.getInstance().smsOrder(activity, "YOUR_BOW_PAYCODE", new OnSMSPurchaseListener() {

								@Override
								public void onInitFinish(int arg0) {
									
								}

								@Override
								public void onBillingFinish(int arg0,
										HashMap arg1) {
									// Both result codes the listener checks grant the same 5
									// bombs; the counts are saved whatever the code.
									if (arg0 == 1001) {
										GameView.bowNum += 5;
									}
									else if (arg0 == 1214) {
										GameView.bowNum += 5;
									}
									GameView.saveToolsNum();
								}

							});
						} else {
							 Toast.makeText(this.context, "正在初始化", 1000).show();
						}
					} else if (isPayDouble) {
						if (MainActivity.isInit) {
							SMSPurchase.getInstance().smsOrder(activity, "YOUR_DOUBLE_PAYCODE", new OnSMSPurchaseListener() {

								@Override
								public void onInitFinish(int arg0) {
									
								}

								@Override
								public void onBillingFinish(int arg0,
										HashMap arg1) {
									// Double score is saved only on one of the two result codes.
									if (arg0 == 1001) {
										GameView.isDouble = true;
										GameView.saveToolsNum();
									} 
									else if (arg0 == 1214) {
										GameView.isDouble = true;
										GameView.saveToolsNum();
									}
								}

							});
						} else {
							 Toast.makeText(this.context, "正在初始化", 1000).show();
						}
					} else if (isPayRegist) {
						if (MainActivity.isInit) {
							SMSPurchase.getInstance().smsOrder(activity, "YOUR_REGIST_PAYCODE", new OnSMSPurchaseListener() {

								@Override
								public void onInitFinish(int arg0) {
									
								}

								@Override
								public void onBillingFinish(int arg0,
										HashMap arg1) {
									if (arg0 == 1001) {
										GameView.gameKey = true;
									}
									else if (arg0 == 1214) {
										GameView.gameKey = true;
									}
									GameView.saveToolsNum();
								}

							});
						} else {
							 Toast.makeText(this.context, "正在初始化", 1000).show();
						}
					} else if (isPaySingle) {
						if (MainActivity.isInit) {
							SMSPurchase.getInstance().smsOrder(activity, "YOUR_SINGLE_PAYCODE", new OnSMSPurchaseListener() {

								@Override
								public void onInitFinish(int arg0) {
									
								}

								@Override
								public void onBillingFinish(int arg0,
										HashMap arg1) {
									if (arg0 == 1001) {
										GameView.singleNum += 5;
									}
									else if (arg0 == 1214) {
										GameView.singleNum += 5;
									}
									GameView.saveToolsNum();
								}

							});
						} else {
							 Toast.makeText(this.context, "正在初始化", 1000).show();
						}
					} else if (isPaySort) {
						if (MainActivity.isInit) {
							SMSPurchase.getInstance().smsOrder(activity, "YOUR_SORT_PAYCODE", new OnSMSPurchaseListener() {

								@Override
								public void onInitFinish(int arg0) {
									
								}

								@Override
								public void onBillingFinish(int arg0,
										HashMap arg1) {
									if (arg0 == 1001) {
										GameView.sortNum += 5;
									}
									else if (arg0 == 1214) {
										GameView.sortNum += 5;
									}
									GameView.saveToolsNum();
								}

							});
						} else {
							 Toast.makeText(this.context, "正在初始化", 1000).show();
						}
					}
					// The dialog closes as soon as the order is sent, without waiting for its
					// result.
					this.isPay = false;
					this.isPayBow = false;
					this.isPayDouble = false;
					this.isPaySingle = false;
					this.isPayRegist = false;
					this.isPaySort = false;
				}

			} else if (x > this.getScreenX(250) && x < this.getScreenX(366)
					&& y > this.getScreenY(427) && y < this.getScreenY(474)) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isLockCancel = true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					isLockCancel = false;
					// Cancelling the level-5 unlock leaves the game for the main menu, since that
					// level cannot be played locked.
					if (isPayRegist) {
						Intent intent = new Intent(activity, MainActivity.class);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.a_come,
								R.anim.a_go);
						activity.finish();
						MainView.recycleBitmap();
					}
					this.isPay = false;
					this.isPayBow = false;
					this.isPayDouble = false;
					this.isPaySingle = false;
					this.isPayRegist = false;
					this.isPaySort = false;
				}
			}

			return true;
		} else if (i < squareList.size() && i >= 0 && j < squareList.get(i).size()
				&& j >= 0) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// An armed bomb spends one charge and selects the touched cell plus whichever of
				// its four neighbors exist: above and below in the same column, left and right at
				// the same row in the adjacent columns.
				if (isChooseBow) {// 炸弹：炸除目标及上下左右的精灵
					// A local count; scoring uses the field count, which popChosen sets to 5 for a
					// bomb.
					int count = 0;
					bowNum--;
					bowToastNum--;
					isChooseBow = false;
					for (int ii = 0; ii < squareList.size(); ii++) {
						for (int ij = 0; ij < squareList.get(ii).size(); ij++) {
							squareList.get(ii).get(ij).isBeChoose = false;
						}
					}
				
					if (i < squareList.size() && i >= 0
							&& j < squareList.get(i).size() && j >= 0) {
						squareList.get(i).get(j).isBeChoose = true;
						count++;
					}
					if (i + 1 < squareList.size() && i + 1 >= 0
							&& j < squareList.get(i + 1).size() && j >= 0) {
						squareList.get(i + 1).get(j).isBeChoose = true;
						count++;
					}
					if (i - 1 < squareList.size() && i - 1 >= 0
							&& j < squareList.get(i - 1).size() && j >= 0) {
						squareList.get(i - 1).get(j).isBeChoose = true;
						count++;
					}
					if (i < squareList.size() && i >= 0
							&& j + 1 < squareList.get(i).size() && j + 1 >= 0) {
						squareList.get(i).get(j + 1).isBeChoose = true;
						count++;
					}
					if (i < squareList.size() && i >= 0
							&& j - 1 < squareList.get(i).size() && j - 1 >= 0) {
						squareList.get(i).get(j - 1).isBeChoose = true;
						count++;
					}
					selectScore = 0;
					this.popChosen(2);
					return true;
				}
				// Tapping an already selected group removes it, but only when no fall, slide or
				// explosion is running.
				if (squareList.get(i).get(j).isBeChoose) {// 一键消除
					if (bowSquareList.size() == 0 && runSquareList.size() == 0
							&& runSquareByX.size() == 0) {
						selectScore = 0;
						// A group of one can only have been selected with the single-pick tool, so
						// that case spends one charge.
						if (count == 1) {
							singleNum--;
							singleToastNum--;
						}
						this.popChosen(1);
					}

				} else if (bowSquareList.size() == 0) {
					// A fresh tap flood-fills from the touched cell and keeps the selection only
					// for groups of two or more, or for any group when the single-pick tool is
					// armed.
					count = 0;
					cleanSquareTag();
					cleanFindData();
					find(i, j, squareList.get(i).get(j).colorType);
					if (this.count >= 2 || isChooseClick) {
						isBeChoosed = true;
						// Preview score: 4 squares give 4 * 4 * 5 = 80, or 160 with double score,
						// matching what popChosen adds.
						selectScore = count * count * 5;
						if (isDouble) {
							selectScore *= 2;
						}
						runSelectScore = selectScore;
						if (MainView.music1Sign) {
							play(5);
						}
					} else {
						cleanSquareTag();
					}
					if (isChooseClick) {
						isChooseClick = false;
					}
				}

			}

		} else if (y > this.getScreenY(717) && y < this.getScreenY(788)) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Reshuffle runs only while input is allowed and nothing is falling or exploding;
				// with no charges left it opens the purchase dialog instead.
				if (x > this.getScreenX(50) && x < this.getScreenX(117)) {
					if (MainView.music1Sign) {
						play(5);
					}
					if (isOperation && runSquareList.size() == 0
							&& bowSquareList.size() == 0) {
						if (sortNum > 0) {

						isOperation = false;
						isChooseClick = false;
						isChooseBow = false;
						--sortNum;
						new Thread() {
							public void run() {

							int blownNum = 0;
							// Every square explodes in turn, with a delay of 15 ms minus one per
							// square down to 3 ms.
							for (int i = 0; i < squareList.size(); i++) {
								for (int j = 0; j < squareList.get(i).size(); j++) {
									blownNum++;
									squareList.get(i).get(j).isVisible = false;
									long l = (15 - blownNum < 3) ? 3 : 15 - blownNum;
									try {
										sleep(l);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									BowSquare bowSquare = new BowSquare(
											squareList.get(i).get(j).colorType, 6,
											i, j);
									bowSquareList.add(bowSquare);
								}
							}
							isNeedGoOn = false;
							// New random colors are assigned in place and every square drops back
							// into its own cell from above.
							for (int i = 0; i < squareList.size(); i++) {
								for (int j = 0; j < squareList.get(i).size(); j++) {
									int temp = Math.abs(random.nextInt())
											% (level == 1 ? 3 : 5);
									squareList.get(i).get(j).colorType = temp;
									squareList.get(i).get(j).chooseBitmap = chooseStateBitmap[temp];
									squareList.get(i).get(j).isVisible = false;

									squareList.get(i).get(j).isBeChoose = false;
									RunSquare runSquare = new RunSquare(squareList
											.get(i).get(j), GameView.this.getX(i),
											GameView.this.getY(j)
													- GameView.gameViewHeight / 2
													- GameView.gameViewSquareHeight
													* j / 5
													- GameView.gameViewSquareHeight
													* (j + i), GameView.this.getX(i),
											GameView.this.getY(j), temp, false);
									runSquareList.add(runSquare);
								}
							}
							saveToolsNum();
							// If the reshuffled board has no pair, the end sequence starts.
							if (GameView.this.isOver()) {
								isEnd = true;
							}
							}
						}.start();
						} else {
							this.isPay = true;
							this.isPaySort = true;
						}
					}
				} else if (x > this.getScreenX(255) && x < this.getScreenX(323)) {
					if (MainView.music1Sign) {
						play(5);
					}
					if (GameView.singleNum == 0) {
						this.isPay = true;
						this.isPaySingle = true;
					} else {
						if (isChooseClick) {
							isChooseClick = false;
						} else {
							isChooseClick = true;
							// The hint is shown at most as many times as the stored counter
							// allows.
							if (singleToastNum > 0) {
								Toast.makeText(getContext(), "选中单个精灵进行消除", 1000)
										.show();
								singleToastNum--;
							}
						}
						isChooseBow = false;
					}
				} else if (x > this.getScreenX(151) && x < this.getScreenX(218)) {
					if (MainView.music1Sign) {
						play(5);
					}
					if (bowNum > 0) {
						if (isChooseBow) {
							isChooseBow = false;
						} else {
							if (bowToastNum > 0) {
								Toast.makeText(getContext(), "选中单个精灵,炸除目标及目标周围精灵",
										1000).show();
								bowToastNum--;
							}
							isChooseBow = true;
						}
						isChooseClick = false;
					} else {
						this.isPay = true;
						this.isPayBow = true;
					}
				} else if (x > this.getScreenX(362) && x < this.getScreenX(430)) {
					if (MainView.music1Sign) {
						play(5);
					}
					if (!isDouble) {
						this.isPay = true;
						this.isPayDouble = true;
					} else {
						new AlertDialog.Builder(activity).setMessage("双倍积分已激活。")
								.setCancelable(false).setPositiveButton("确定",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										}).create().show();

					}
				}

			}
		}
		return true;
	}

	/**
	 * Playback rate is 0.5 + 0.1 * index: index 5 plays at normal speed and index 15 at double
	 * speed.
	 */
	void play(int index)
	{
		soundPool.play(soundId, 1, 1, 0, 0, (float)(0.5 + 0.1 * index));
	}
	
	/**
	 * Scales an x from the 480-wide design layout: 240 maps to the middle of any width.
	 */
	private int getScreenX(int X) {
		return gameViewWidth * X / 480;
	}

	private int getScreenY(int Y) {
		return gameViewHeight * Y / 800;
	}

	/**
	 * Board is over when no cell has a same-colored neighbor: a flood fill from each cell counts
	 * its group, and the first group of two or more returns false. Overwrites the field count.
	 */
	private boolean isOver() {
		for (int i = 0; i < squareList.size(); i++) {
			for (int j = 0; j < squareList.get(i).size(); j++) {
				count = 0;
				cleanFindData();
				findRes(i, j, squareList.get(i).get(j).colorType);
				cleanFindData();
				if (count >= 2) {
					return false;
				}
			}
		}
		return true;
	}

	private void cleanSquareTag() {
		for (int h = 0; h < GameView.squareList.size(); h++) {
			for (int l = 0; l < GameView.squareList.get(h).size(); l++) {
				GameView.squareList.get(h).get(l).isBeChoose = false;
			}
		}
	}

	/**
	 * Recursive flood fill over up, down, left and right neighbors of the same color, marking each
	 * as selected and adding it to count; the visited marks stop it from returning to a cell.
	 * Depth is at most 80.
	 */
	private void find(int i, int j, int color) 	{
		squareList.get(i).get(j).isBeChoose = true;
		count++;
		isFind[i][j] = true;
		if (color == getSquareColor(i + 1, j)) {
			find(i + 1, j, color);
		}
		if (color == getSquareColor(i - 1, j)) {
			find(i - 1, j, color);
		}
		if (color == getSquareColor(i, j + 1)) {
			find(i, j + 1, color);
		}
		if (color == getSquareColor(i, j - 1)) {
			find(i, j - 1, color);
		}
	}

	/**
	 * Same traversal as find, but only counts, leaving the selection untouched.
	 */
	private void findRes(int i, int j, int color) {
		count++;
		isFind[i][j] = true;
		if (color == getSquareColor(i + 1, j)) {
			findRes(i + 1, j, color);
		}
		if (color == getSquareColor(i - 1, j)) {
			findRes(i - 1, j, color);
		}
		if (color == getSquareColor(i, j + 1)) {
			findRes(i, j + 1, color);
		}
		if (color == getSquareColor(i, j - 1)) {
			findRes(i, j - 1, color);
		}
	}

	private int titleHeight;

	/**
	 * Removes the selected squares on a worker thread: scores and explodes each, shows a banner
	 * for large groups, drops the gaps, then removes empty columns and animates the rest falling
	 * and sliding into place. Refused while explosions remain.
	 */
	public void popChosen(final int tag) {
		if (bowSquareList.size() != 0) {
			return;
		}
		new Thread() {
			int num;

			public void run() {
				titleHeight = 0;
				isOperation = false;
				if (tag == 2) {
					// A bomb scores every removed square as if the group had 5 squares.
					count = 5;
				}
				int blownNum = 0;
				for (int i = 0; i < squareList.size(); i++) {
					for (int j = 0; j < squareList.get(i).size(); j++) {
						if (squareList.get(i).get(j).isBeChoose) {
							if (isDouble) {
								// Each removed square adds count * 5, twice with double score, so
								// a group of n gives n * n * 5 points in total.
								contentScore += count * 5;
							}
							Log.i("bow", "+1");
							contentScore += count * 5;
							squareList.get(i).get(j).isVisible = false;
							blownNum++;
							// Delay before each explosion shrinks by 30 ms per square from 100 ms
							// down to 30: 70, 40, then 30 for the rest.
							long l = (100 - blownNum * 30 > 30) ? 100 - blownNum * 30
									: 30;
							try {
								sleep(l);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							if (MainView.music1Sign) {
								play(blownNum > 15 ? 15 : blownNum);
							}
							int colorType = squareList.get(i).get(j).colorType;
							BowSquare bowSquare = new BowSquare(colorType, 6, i, j);
							bowSquareList.add(bowSquare);
						}
					}
				}

				// Banners appear from 5 squares up: 5 gives (5 - 2) / 3 = 1 and the first banner,
				// 8 the second, 11 the third, 14 and more the fourth.
				if ((blownNum - 2) / 3 > 0) 	{

					RunTitle runTitle = new RunTitle(
							GameView.gameViewWidth,
							titles[0].getHeight() * runTitleList.size(),
							titles[(blownNum - 2) / 3 < 4 ? ((blownNum - 2) / 3 - 1): 3],
							gameViewSquareWidth / 10);
					titleHeight += titles[((blownNum - 2) / 3 - 1) < 4 ? ((blownNum - 2) / 3 - 1) : 3]
							.getHeight()	+ gameViewSquareHeight / 10;
					runTitleList.add(runTitle);
				}
				// Stores each square's current screen position before removal, so the moves below
				// can start from where it was drawn.
				for (int i = 0; i < squareList.size(); i++) {
					for (int j = 0; j < squareList.get(i).size(); j++) {
						squareList.get(i).get(j).X = getX(i);
						squareList.get(i).get(j).Y = getY(j);
					}
				}
				// Removing from inside the loop steps the index back so the next square is not
				// skipped; an emptied column is dropped so the columns to its right shift left.
				for (int i = 0; i < squareList.size(); i++) {
					for (int j = 0; j < squareList.get(i).size(); j++) {
						if (squareList.get(i).get(j).isBeChoose) {
							squareList.get(i).remove(j--);
							++num;
						}
					}
					if (squareList.get(i).size() == 0) {
						squareList.remove(i--);
					}
				}
				isNeedGoOn = false;
				// Any square whose position changed falls from its old spot to its new row at its
				// old x; the starting add grows more negative with each moved square up the
				// column, so higher ones rise more and land later.
				for (int i = 0; i < squareList.size(); i++) {
					int floorNum = 0;
					for (int j = 0; j < squareList.get(i).size(); j++) {
						if (squareList.get(i).get(j).Y != getY(j)
								|| squareList.get(i).get(j).X != getX(i)) {
							squareList.get(i).get(j).isVisible = false;
							floorNum++;
							RunSquare runSquare = new RunSquare(
									squareList.get(i).get(j),
									squareList.get(i).get(j).X,
									squareList.get(i).get(j).Y,
									getX(i),
									getY(j),
									0 - gameViewSquareHeight * floorNum / 5,
									false);
							runSquareList.add(runSquare);
						}
					}
				}
				// Squares whose column index changed then slide left along their new row, delayed
				// by their place in the column.
				for (int i = 0; i < squareList.size(); i++) {
					int floorNum = 0;
					for (int j = 0; j < squareList.get(i).size(); j++) {
						if (squareList.get(i).get(j).X != getX(i)) {
							floorNum++;
							squareList.get(i).get(j).isVisible = false;
							RunSquare runSquare = new RunSquare(
									squareList.get(i).get(j),
									squareList.get(i).get(j).X,
									getY(j),
									getX(i),
									getY(j),
									0 - gameViewSquareHeight * floorNum / 6,
									false);
							runSquareByX.add(runSquare);
						}
					}
				}
				isOperation = true;
				// A board with no pair left triggers the end sequence once the animations finish.
				if (GameView.this.isOver()) {
					isEnd = true;
				}
				GameView.saveToolsNum();
			};
		}.start();
	}

	/**
	 * Returns -1 for a cell outside the grid or already visited, so the color comparisons in the
	 * flood fills fail there.
	 */
	private int getSquareColor(int i, int j) {

		if (i >= squareList.size() || i < 0 || j >= squareList.get(i).size()
				|| j < 0 || isFind[i][j]) {
			return -1;
		}
		return squareList.get(i).get(j).colorType;
	}

	/**
	 * Decodes a resource and scales it to exactly the given size; if scaling throws, null is
	 * registered and returned.
	 */
	private Bitmap getBitmap(int id, float width, float height) {
		Bitmap temp = BitmapFactory.decodeResource(this.getResources(), id);
		Bitmap res = null;
		int rawWidth, rawHeight;
		rawWidth = temp.getWidth();
		rawHeight = temp.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(width / rawWidth, height / rawHeight);
		try {
			res = Bitmap.createBitmap(temp, 0, 0, rawWidth, rawHeight, matrix,
					true);
		} catch (Exception e) {
		}
		taskBitmap.add(res);
		return res;
	}

	/**
	 * Rotates a bitmap about its center by the given degrees and registers the copy for recycling.
	 */
	private Bitmap getBitmap(Bitmap temp, float rotate) {
		Bitmap res = null;
		int rawWidth, rawHeight;
		rawWidth = temp.getWidth();
		rawHeight = temp.getHeight();
		Matrix matrix = new Matrix();
		matrix.postRotate(rotate, rawWidth / 2, rawHeight / 2);
		res = Bitmap.createBitmap(temp, 0, 0, rawWidth, rawHeight, matrix, true);
		taskBitmap.add(res);
		return res;
	}

	/**
	 * Left edge of column i: a 3.1/48 margin plus i square widths plus 3 pixels.
	 */
	private int getX(int i) {
		return (int) (gameViewWidth * 3.1 / 48) + gameViewSquareWidth * i + 3;
	}

	/**
	 * Top of row j: row 9 sits 17.7/80 of the height from the top and each lower row is 1.05
	 * square heights further down.
	 */
	private int getY(int j) {
		return (int) ((int) (gameViewHeight * 17.7 / 80) + (9 - j)
				* (gameViewSquareHeight * 1.05));
	}
}
