/*
 * Drives the main screen through Robolectric as a user would and checks what appears. Each test
 * starts from an emptied list folder on disk, launches the activity, picks a list and a count
 * through the spinners, and presses buttons. Rolling over time is advanced by idling the main
 * looper. Results are read back as the texts of the buttons in linearLayout3, where 打开 marks a
 * hidden value. Dialog and toast assertions look at the most recent one recorded. The static
 * helpers are shared with the edit and new-list tests.
 */
package wei.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import wei.file.readwriteFile;

@RunWith(RobolectricTestRunner.class)
public class CQActivityTest {
	/**
	 * The six items that the 骰子 default list is expected to hold; full draws are compared against
	 * this set.
	 */
	private static final Set<String> DICE = new HashSet<>(Arrays.asList("一", "二", "三", "四", "五", "六"));

	@Before
	public void emptyFolder() {
		emptyCQList();
	}

	/**
	 * Static, so the other test classes can clear the folder too. mkdirs comes first so that
	 * listFiles returns an array rather than null on a fresh folder; only files directly inside
	 * are deleted.
	 */
	static void emptyCQList() {
		File folder = new File(CQActivity.filePath);
		folder.mkdirs();
		for (File file : folder.listFiles()) {
			file.delete();
		}
	}

	@Test
	public void firstLaunchWritesDefaultListsAndWelcomesLaterLaunchesDoNot() {
		// With an empty folder, setup writes the seven default lists and shows the 欢迎使用 dialog.
		Robolectric.buildActivity(CQActivity.class).setup();
		assertEquals(new HashSet<>(Arrays.asList("真心话.txt", "大冒险.txt", "吃什么？.txt", "抽癞子.txt",
				"同学.txt", "骰子.txt", "桌球.txt")), new HashSet<>(Arrays.asList(new File(CQActivity.filePath).list())));
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("欢迎使用", shadowOf(welcome).getTitle());
		welcome.dismiss();

		// Clearing the dialog record means the null check below sees only a dialog from the second
		// launch, which finds lists already on disk.
		ShadowAlertDialog.reset();
		// Items are separated by CRLF, the same form the edit and new-list screens are expected to
		// write.
		new readwriteFile().writeFileSdcardFile(CQActivity.filePath + "水果.txt", "苹果\r\n梨\r\n");
		CQActivity activity = launch("水果.txt", "2");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(new HashSet<>(Arrays.asList("苹果", "梨")), drawAndOpen(activity));
	}

	@Test
	public void drawRollsDistinctItemsKeepsThemBehindOpenAndRefusesTooMany() {
		CQActivity activity = launch("骰子.txt", "3");
		activity.findViewById(R.id.beginButton).performClick();
		// Each 30 ms tick of rolling must show three different dice values.
		for (int tick = 0; tick < 20; tick++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
			assertEquals(3, new HashSet<>(texts(activity)).size());
			assertTrue(DICE.containsAll(texts(activity)));
		}
		// Stop hides every value behind 打开 and brings the begin button back; open then shows the
		// values.
		activity.findViewById(R.id.stopButton).performClick();
		assertEquals(Arrays.asList("打开", "打开", "打开"), texts(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.beginButton).getVisibility());
		activity.findViewById(R.id.openButton).performClick();
		assertEquals(3, new HashSet<>(texts(activity)).size());
		assertTrue(DICE.containsAll(texts(activity)));

		// Asking for 7 items from a 6-item list is refused with a dialog whose message starts with
		// the item count, and no result buttons are made.
		select(activity, R.id.numberSpinner, "7");
		activity.findViewById(R.id.beginButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("温馨提示", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("当前列表只有6项值"));
		assertEquals(0, texts(activity).size());
	}

	@Test
	public void tappedResultShowsLargeAndOnItsButtonOpenShowsAll() {
		CQActivity activity = launch("骰子.txt", "2");
		activity.findViewById(R.id.beginButton).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		((LinearLayout) activity.findViewById(R.id.linearLayout3)).getChildAt(1).performClick();
		activity.findViewById(R.id.openButton).performClick();
		// A tap while rolling, followed by open, must not leave a big-text dialog as the latest
		// dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bigTextView));
		// After stop, tapping the second button shows its value large and reveals only that
		// button; open then fills in the first button and keeps the tapped value.
		activity.findViewById(R.id.stopButton).performClick();
		((LinearLayout) activity.findViewById(R.id.linearLayout3)).getChildAt(1).performClick();
		String shown = bigText().getText().toString();
		assertTrue(DICE.contains(shown));
		assertEquals(Arrays.asList("打开", shown), texts(activity));
		activity.findViewById(R.id.openButton).performClick();
		assertEquals(shown, texts(activity).get(1));
		assertTrue(DICE.contains(texts(activity).get(0)));
	}

	@Test
	public void drawModeLeavesDrawnItemsOutUntilAllDrawnOrUnticked() {
		CQActivity activity = launch("骰子.txt", "4");
		// With check1 ticked, drawn items stay out. A draw of 4 and then the remaining 2 (shown
		// with a toast) cover all six. The next begin warns and reloads the list. Unticking and
		// ticking again also brings all six back.
		check(activity, R.id.check1, true);
		Set<String> first = drawAndOpen(activity);
		Set<String> rest = drawAndOpen(activity);
		assertEquals("当前列表不足4项，为你抽取剩余列表项", ShadowToast.getTextOfLatestToast());
		assertEquals(2, rest.size());
		rest.addAll(first);
		assertEquals(DICE, rest);

		activity.findViewById(R.id.beginButton).performClick();
		assertEquals("当前列表已抽完，将为你重新加载列表",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(4, drawAndOpen(activity).size());

		check(activity, R.id.check1, false);
		check(activity, R.id.check1, true);
		select(activity, R.id.numberSpinner, "6");
		assertEquals(DICE, drawAndOpen(activity));
	}

	@Test
	public void repeatsAllowedLetsAnItemShowOnSeveralButtons() {
		CQActivity activity = launch("骰子.txt", "6");
		// With check2 ticked, 50 ticks of rolling must show a repeated value at least once, and
		// the last button's value must change, so it keeps rolling.
		check(activity, R.id.check2, true);
		activity.findViewById(R.id.beginButton).performClick();
		boolean repeated = false;
		Set<String> lastButton = new HashSet<>();
		for (int tick = 0; tick < 50; tick++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
			repeated |= new HashSet<>(texts(activity)).size() < 6;
			lastButton.add(texts(activity).get(5));
		}
		assertTrue(repeated);
		assertTrue(lastButton.size() > 1);
	}

	@Test
	public void resetRestoresTheListAndForgetsDrawnItems() {
		CQActivity activity = launch("骰子.txt", "6");
		check(activity, R.id.check1, true);
		drawAndOpen(activity);
		// Reset puts back every drawn item, so all six can be drawn again.
		activity.findViewById(R.id.refreshButton).performClick();
		assertEquals("列表已重置", ShadowToast.getTextOfLatestToast());
		assertEquals(DICE, drawAndOpen(activity));

		// With no lists on disk, the activity is built without launch(), since there is nothing to
		// select; begin then reports 0 items.
		emptyCQList();
		CQActivity noLists = Robolectric.buildActivity(CQActivity.class).setup().get();
		noLists.findViewById(R.id.refreshButton).performClick();
		noLists.findViewById(R.id.beginButton).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("当前列表只有0项值"));
	}

	@Test
	public void shakeDrawsAndStopsAfterOneSecondGentleMovesDoNot() {
		// The accelerometer is added before setup, so that it already exists when the screen
		// starts up.
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<CQActivity> screen = Robolectric.buildActivity(CQActivity.class).setup();
		CQActivity activity = screen.get();
		select(activity, R.id.spinner, "骰子.txt");
		select(activity, R.id.numberSpinner, "2");
		// By the formula in ShakeListener, these readings 100 ms apart give 980 (z against the
		// zeroed start) and 100, both under 3000, so nothing is drawn; the jump of 39 in x then
		// gives 3900.
		shake(sensors, accelerometer, 100, 0);
		shake(sensors, accelerometer, 200, 1);
		assertEquals(0, texts(activity).size());

		shake(sensors, accelerometer, 300, 40);
		assertEquals(2, texts(activity).size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.stopButton).getVisibility());
		// A draw started by a shake stops by itself once a second has passed.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(Arrays.asList("打开", "打开"), texts(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.beginButton).getVisibility());

		// Here stop is pressed by hand within that second, and idling on past the second must
		// still leave the results openable as dice values.
		shake(sensors, accelerometer, 400, 0);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		activity.findViewById(R.id.stopButton).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
		activity.findViewById(R.id.openButton).performClick();
		assertTrue(DICE.containsAll(texts(activity)));

		// While paused, a shake does nothing. After resume, 80 in x gives 4000 whether it is
		// measured from the 400 ms or the 500 ms reading, so a draw starts.
		screen.pause();
		shake(sensors, accelerometer, 500, 40);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.beginButton).getVisibility());
		screen.resume();
		shake(sensors, accelerometer, 600, 80);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.stopButton).getVisibility());
	}

	@Test
	public void swipeFromTheLeftOpensTheMenuWhoseRowsWork() {
		CQActivity activity = launch("骰子.txt", "1");
		// The menu is the parent of its first row, and the side-menu layout that holds it is a
		// DrawerLayout.
		View menu = (View) activity.findViewById(R.id.left1).getParent();
		DrawerLayout drawer = (DrawerLayout) menu.getParent();
		assertFalse(drawer.isDrawerOpen(menu));
		View decor = activity.getWindow().getDecorView();
		long time = SystemClock.uptimeMillis();
		// A drag that starts 2 px from the left edge and moves 40 px every 16 ms to x 300 opens
		// the drawer; the 500 ms idle lets it finish settling.
		decor.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 2, 200, 0));
		for (int x = 20; x <= 300; x += 40) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
			decor.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(),
					MotionEvent.ACTION_MOVE, x, 200, 0));
		}
		decor.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_UP, 300, 200, 0));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(drawer.isDrawerOpen(menu));

		// The first two rows tick the two check boxes, the third and fourth start the edit and
		// new-list screens, and the sixth shows the help dialog.
		activity.findViewById(R.id.left1).performClick();
		activity.findViewById(R.id.left2).performClick();
		assertTrue(((CheckBox) activity.findViewById(R.id.check1)).isChecked());
		assertTrue(((CheckBox) activity.findViewById(R.id.check2)).isChecked());
		activity.findViewById(R.id.left3).performClick();
		assertEquals(editActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.left4).performClick();
		assertEquals(newActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.left6).performClick();
		assertEquals("使用说明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void fontSizeHoldsAtFifteenAndIsSavedForTheResultDialog() {
		CQActivity activity = launch("骰子.txt", "1");
		activity.findViewById(R.id.left5).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekBar);
		// Setting 5 reads back as 15, so the dialog keeps the bar from going under 15.
		seekBar.setProgress(5);
		assertEquals(15, seekBar.getProgress());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();

		drawAndOpen(activity);
		((LinearLayout) activity.findViewById(R.id.linearLayout3)).getChildAt(0).performClick();
		// xhdpi makes scaledDensity 2 at the default font scale, so 15 sp is expected as 30 px.
		assertEquals(15 * activity.getResources().getDisplayMetrics().scaledDensity, bigText().getTextSize(), 0.01f);
	}

	/**
	 * Builds a new activity on each call; the list and the count are picked by their spinner text.
	 */
	static CQActivity launch(String list, String number) {
		CQActivity activity = Robolectric.buildActivity(CQActivity.class).setup().get();
		select(activity, R.id.spinner, list);
		select(activity, R.id.numberSpinner, number);
		return activity;
	}

	private static void check(CQActivity activity, int id, boolean checked) {
		((CheckBox) activity.findViewById(id)).setChecked(checked);
	}

	/**
	 * Only x varies; z stays at 9.8 as resting gravity. Timestamps go in as nanoseconds, the unit
	 * SensorEvent uses, so millis is multiplied by 10^6.
	 */
	private static void shake(SensorManager sensors, Sensor accelerometer, long millis, float x) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, 0, 9.8f })
				.setTimestamp(millis * 1000000).build());
	}

	private static TextView bigText() {
		return (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bigTextView);
	}

	/** Opens a screen as a user does: from its row in the main screen's side menu. */
	static <T extends Activity> T openFromMenu(int row, Class<T> screen) {
		// The screen is built from the intent the main screen actually fired, so it gets whatever
		// extras that row puts in.
		CQActivity main = Robolectric.buildActivity(CQActivity.class).setup().get();
		main.findViewById(row).performClick();
		return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * Items are matched with equals, and a missing item leaves the selection unchanged without
	 * failing. Idling lets the selection listener, which Android delivers later, run before the
	 * caller goes on.
	 */
	static void select(Activity activity, int spinnerId, String item) {
		Spinner spinner = (Spinner) activity.findViewById(spinnerId);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(item)) {
				spinner.setSelection(i);
			}
		}
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Rolls for 100 ms, then presses stop and open; the returned set drops repeats and order.
	 */
	static Set<String> drawAndOpen(CQActivity activity) {
		activity.findViewById(R.id.beginButton).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		activity.findViewById(R.id.stopButton).performClick();
		activity.findViewById(R.id.openButton).performClick();
		return new HashSet<>(texts(activity));
	}

	/**
	 * Every child of linearLayout3 must be a Button, or the cast fails; the order follows the
	 * layout.
	 */
	private static List<String> texts(CQActivity activity) {
		LinearLayout results = (LinearLayout) activity.findViewById(R.id.linearLayout3);
		String[] texts = new String[results.getChildCount()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = ((Button) results.getChildAt(i)).getText().toString();
		}
		return Arrays.asList(texts);
	}
}
