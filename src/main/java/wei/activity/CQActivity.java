/*
 * Runs a random draw over lists kept as text files in a CQList folder on external storage. The
 * selected file is split into lines by reloadList into contentList, the working pool. beginEvent
 * then builds one button per requested result and schedules updateTimeElapsed, which re-rolls the
 * button labels every 30 ms. stopEvent copies the labels into resultList and hides them behind a
 * fixed caption until a button or openButton reveals them. The two side-menu checkboxes steer the
 * draw through shared state: check1 keeps drawn entries in tmpDeleted so they are excluded later,
 * and check2 allows one entry on several buttons. A shake starts a draw that autoStopTimer ends
 * one second later.
 */
package wei.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.melleno.strings.WEIKAM;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import wei.file.WriteFile;
import wei.file.readwriteFile;
import wei.utils.DensityUtil;
import wei.utils.ShakeListener;

@SuppressLint("HandlerLeak")
public class CQActivity extends ActionBarActivity {

	/**
	 * Stopped while a shake-started draw runs and started again by autoStopTimer or the stop
	 * button, so one shake yields one draw rather than a restart on every movement.
	 */
	private ShakeListener shakeDetector;
	private Spinner spinner;
	private Spinner numberSpinner;
	private Button beginButton;
	private Button stopButton;
	private Button openButton;

	private ArrayAdapter<String> numberAdapter;

	private LinearLayout left1;
	private LinearLayout left2;
	private LinearLayout left3;
	private LinearLayout left4;
	private LinearLayout left5;
	private LinearLayout left6;

	private SlidingMenu menu;

	/**
	 * check1 turns on exclusion of already drawn entries; check2 permits repeats within one draw,
	 * and with it unchecked each button gets a distinct entry.
	 */
	private CheckBox check1;
	private CheckBox check2;

	private ArrayAdapter<String> adapter;
	private readwriteFile readwrite = new readwriteFile();
	private Button refreshButton;
	private LinearLayout linearLayout3;

	/**
	 * The fields from here through ContentString are scratch values rewritten by updatespinner and
	 * reloadList on every call.
	 */
	private File CQListFile;
	private String[] FileArray;
	private String Content;
	private String[] ContentString;

	/**
	 * Resolved once when the class loads, so every later path is built on this single storage
	 * root.
	 */
	public static String sdcard = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	public static String filePath = sdcard + "/CQList/";
	/**
	 * Line separator used by reloadList to split list files; it is assigned in initFile, which
	 * therefore has to run before any list is loaded.
	 */
	public static String c_string;

	/**
	 * The pool a draw picks from: reloadList rebuilds it from the file, and it is shrunk in place
	 * by tmpDeleted removals and by no-repeat picks.
	 */
	private ArrayList<String> contentList = new ArrayList<String>();
	/**
	 * Handler on the main thread that carries both the 30 ms rolling ticks and the one-second
	 * automatic stop.
	 */
	private Handler timer = new Handler();
	/**
	 * Counts rolling ticks and is reset to 0 by stopEvent; beginEvent schedules the rolling
	 * runnable only while it is 0, so starting again mid-roll does not add a second tick chain.
	 */
	private int secondsPassed = 0;
	/**
	 * Labels drawn while check1 was on; it is cleared by the refresh button, by a list change, by
	 * unchecking check1 and when the pool is used up.
	 */
	private ArrayList<String> tmpDeleted = new ArrayList<String>();

	/**
	 * Result buttons of the current draw; each button's id equals its index, which is the key into
	 * resultList.
	 */
	private Button[] btn;

	/**
	 * Labels captured at stop, indexed like btn; it stays empty while a draw is rolling, which the
	 * reveal handlers test before reading it.
	 */
	private ArrayList<String> resultList = new ArrayList<String>();

	/**
	 * Pending font size from the seek bar, written to preferences only when the dialog is
	 * confirmed.
	 */
	private int dialogtextsize;
	private SharedPreferences settings;

	@SuppressLint("NewApi")
	@TargetApi(11)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cq_main);

		// The folder has to exist before initView lists it, and the separator has to be set before
		// the spinner's first selection triggers reloadList.
		initFile();
		firstRun();

		initView();
		// Read lazily by bigDialog and seekBarDialog, so it only has to be assigned before either
		// dialog can be opened.
		settings = getSharedPreferences("setting", MODE_PRIVATE);
		shakeDetector = new ShakeListener(this);
		shakeDetector.start();

		shakeDetector.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {
				beginEvent();
				shakeDetector.stop();
				// After a shake the draw rolls for 1000 ms before autoStopTimer stops it and
				// re-enables shake detection.
				timer.postDelayed(autoStopTimer, 1000);
			}
		});

		WEIKAM.getInstance().showKuguoSprite(this, 0);

		
	}

	/**
	 * A flag in the "share" preferences that defaults to true marks the first launch; WriteFile
	 * runs and the welcome dialog is shown only then, because the flag is committed as false
	 * afterwards.
	 */
	private void firstRun() {
		SharedPreferences pre = getSharedPreferences("share", MODE_PRIVATE);
		boolean isFirstRun = pre.getBoolean("isFirstRun", true);
		SharedPreferences.Editor editor = pre.edit();
		if (isFirstRun) {

			WriteFile writeFile = new WriteFile();
			writeFile.writefile();

			okDialog(
					"欢迎使用",
					"\u6211\u8981\u62bd\u7b7e2.0\uff0c\u611f\u8c22\u4e00\u76f4\u5728\u4f7f\u7528\u7684\u670b\u53cb\uff0c\u5f88\u62b1\u6b49\u73b0\u5728\u624d\u66f4\u65b0\uff0c\u4e0d\u77e5\u9053\u8fd8\u6709\u591a\u5c11\u670b\u53cb\u8fd8\u5728\u7528\u3002\u4e0d\u8fc7\u5df2\u7ecf\u6709\u51e0\u4e2a\u670b\u53cb\u52a0\u4e86\u6211qq\u4e5f\u7ed9\u4e86\u6211\u610f\u89c1\uff0c\u5728\u6b64\u4e5f\u611f\u8c22\u4ed6\u4eec\u3002\u672c\u6b21\u7248\u672c\u6539\u52a8\u8f83\u5927\uff0c\u4ece\u5de6\u4fa7\u62d6\u51fa\u83dc\u5355\u680f\uff0c\u6240\u6709\u529f\u80fd\u90fd\u5728\u8fd9\u4e2a\u4fa7\u8fb9\u680f\u4e0a\uff0c\u4f7f\u7528\u524d\u4e00\u5b9a\u8981\u67e5\u770b\u4f7f\u7528\u8bf4\u660e\u3002");

			editor.putBoolean("isFirstRun", false);
			editor.commit();
		}

	}

	private void initFile() {
		File CQList = new File(sdcard + "/CQList");
		if (!CQList.exists())
			CQList.mkdir();

		// Bytes 0x0D 0x0A are ASCII carriage return and line feed, so the separator is CRLF.
		byte[] c_array = new byte[2];
		c_array[0] = 0x0D;
		c_array[1] = 0x0A;
		c_string = new String(c_array);
	}

	@SuppressWarnings("deprecation")
	private void initView() {

		linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);

		spinner = (Spinner) findViewById(R.id.spinner);
		numberSpinner = (Spinner) findViewById(R.id.numberSpinner);

		beginButton = (Button) findViewById(R.id.beginButton);
		stopButton = (Button) findViewById(R.id.stopButton);
		openButton = (Button) findViewById(R.id.openButton);
		refreshButton = (Button) findViewById(R.id.refreshButton);

		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The menu panel takes half the screen width, e.g. 540 px on a 1080 px wide display.
		menu.setBehindWidth(dm.widthPixels / 2);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.left_layout);

		left1 = (LinearLayout) findViewById(R.id.left1);
		left2 = (LinearLayout) findViewById(R.id.left2);
		left3 = (LinearLayout) findViewById(R.id.left3);
		left4 = (LinearLayout) findViewById(R.id.left4);
		left5 = (LinearLayout) findViewById(R.id.left5);
		left6 = (LinearLayout) findViewById(R.id.left6);

		check1 = (CheckBox) findViewById(R.id.check1);
		check2 = (CheckBox) findViewById(R.id.check2);

		// Filling the spinner selects its first file, and that selection fires spinnerListener,
		// which loads the initial pool.
		updatespinner();

		// 监听器

		eventListener();

	}

	private void eventListener() {
		spinner.setOnItemSelectedListener(new spinnerListener());
		beginButton.setOnClickListener(new beginListener());
		stopButton.setOnClickListener(new stopListener());

		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reloadList();
				tmpDeleted.clear();
				Toast.makeText(CQActivity.this, "列表已重置", Toast.LENGTH_SHORT).show();
			}
		});

		// Writes the captured result of every button back onto it at once, the bulk form of
		// tapping each result button.
		openButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before a draw is stopped its results are not yet in resultList.
				if (btn == null || btn.length <= 0 || resultList.size() < btn.length)
					return;
				for (int i = 0; i < btn.length; i++) {
					btn[i].setText(resultList.get(btn[i].getId()));
				}
			}
		});

		check1.setOnCheckedChangeListener(new checkListener());

		// Toggling the checkbox through setChecked fires check1's change listener just as tapping
		// the box would.
		left1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check1.setChecked(!check1.isChecked());
			}
		});

		left2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check2.setChecked(!check2.isChecked());
			}
		});

		left3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(CQActivity.this, editActivity.class);
				startActivity(intent);
			}
		});

		left4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CQActivity.this, newActivity.class);
				startActivity(intent);
			}
		});

		left5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				seekBarDialog();
			}
		});

		left6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				okDialog("使用说明",
						"\u6211\u8981\u62bd\u7b7e2.0\uff0c\u6539\u52a8\u8f83\u5927\uff0c\u8bf7\u8ba4\u771f\u9605\u8bfb\u4ee5\u4e0b\u4f7f\u7528\u8bf4\u660e\uff1a\n1.\u65b0\u589e\u62bd\u53d6\u591a\u9879\u529f\u80fd\uff0c\u62bd\u53d6\u6570\u76ee\u5728\u5217\u8868\u53f3\u8fb9\u7684\u4e0b\u62c9\u6846\u9009\u62e9\n2.\u4ece\u5de6\u4fa7\u62d6\u51fa\u83dc\u5355\uff0c\u4fee\u6539\u5217\u8868\u8df3\u8f6c\u5230\u4fee\u6539\u5217\u8868\u7684\u9875\u9762\uff0c\u6dfb\u52a0\u5217\u8868\u8df3\u8f6c\u5230\u6761\u4ef6\u5217\u8868\u9875\u9762\u3002\n3.\u62bd\u7b7e\u6a21\u5f0f\uff0c\u52fe\u8d77\u540e\u8be5\u5217\u8868\u4e0b\u62bd\u8fc7\u7684\u9009\u9879\u4e0d\u4f1a\u518d\u51fa\u73b0\u3002\n4.\u53ef\u5426\u91cd\u590d\uff0c\u62bd\u53d6\u591a\u9879\u65f6\uff0c\u9ed8\u8ba4\u6bcf\u4e00\u9879\u7684\u7ed3\u679c\u4e0d\u91cd\u590d\uff0c\u52fe\u8d77\u53ef\u91cd\u590d\u3002\n5.\u5b57\u4f53\u5927\u5c0f\u8bbe\u7f6e\u6253\u5f00\u62bd\u53d6\u7ed3\u679c\u65f6\u5f39\u51fa\u6846\u5b57\u4f53\u7684\u5927\u5c0f\u3002\n6.\u53f3\u4e0b\u89d2\u7684\u5237\u65b0\u6309\u94ae\u53ef\u91cd\u7f6e\u5217\u8868\uff0c\u4f7f\u5217\u8868\u7684\u6240\u6709\u9009\u9879\u8fd8\u539f\uff0c\u4e00\u822c\u62bd\u7b7e\u6a21\u5f0f\u4e0b\u4f7f\u7528\u3002\n7.\u6447\u6643\u53ef\u62bd\u7b7e\uff0c\u4e00\u79d2\u540e\u81ea\u52a8\u505c\u6b62\u3002\u53ef\u4e00\u76f4\u6447\u3002\n8.\u62bd\u7b7e\u6a21\u5f0f\u548c\u53ef\u5426\u91cd\u590d\u53ef\u540c\u65f6\u5f00\u542f\uff0c\u53cd\u6b63\u600e\u4e48\u7528\u90fd\u53ef\u4ee5\u3002\n9.\u4e2d\u95f4\u7684\u6309\u94ae\u8fd8\u662f\u548c\u4ee5\u524d\u4e00\u6837\uff0c\u5f00\u59cb\u505c\u6b62\u3002\n10.\u5de6\u4e0b\u89d2\u7684\u626b\u628a\u6309\u94ae\u53ef\u6253\u5f00\u6240\u6709\u62bd\u7b7e\u7ed3\u679c\u3002\n11.\u4ece\u7535\u8111\u5bfc\u5165\u5217\u8868\uff0c\u65b0\u5efa\u4e00\u4e2atxt\uff0c\u4e00\u884c\u4e3a\u4e00\u4e2a\u62bd\u7b7e\u9009\u9879\uff0c\u7136\u540e\u653e\u5728\u624b\u673a\u6839\u76ee\u5f55CQList\u6587\u4ef6\u5939\uff0c\u542f\u52a8\u5e94\u7528\u5373\u53ef\u3002\n12.\u611f\u8c22\u4e00\u76f4\u5728\u4f7f\u7528\u7684\u670b\u53cb\uff0c\u4f60\u4eec\u7684\u652f\u6301\u662f\u6211\u6700\u5927\u7684\u52a8\u529b\u3002\u559c\u6b22\u672c\u8f6f\u4ef6\u6709\u4efb\u4f55\u5efa\u8bae\u53ef\u52a0QQ\u7fa4123456789\uff0c\u54ea\u5929\u8fd9\u7fa4\u6709\u51e0\u5341\u4eba\uff0c\u6211\u7edd\u5bf9\u4f1a\u5f88\u611f\u52a8\u7684\uff01\uff01\uff01");
			}
		});

	}

	/**
	 * list() returns null when the folder is missing or unreadable; the file spinner then keeps
	 * whatever adapter it had, while the count spinner is rebuilt either way.
	 */
	public final void updatespinner() {
		CQListFile = new File(sdcard + "/CQList");
		FileArray = CQListFile.list();
		if (FileArray == null) {
			System.out.println("null");
		} else {
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, FileArray);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
		}
		
		// Offers draw sizes "1" to "10"; beginEvent parses the selected text back to an int.
		String[] numStr = new String[10]; 
		for (int i = 0; i < 10; i++) { 
			numStr[i] = String.valueOf(i+1); 
		} 
		numberAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, numStr);
		numberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		numberSpinner.setAdapter(numberAdapter);

	}

	class spinnerListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			tmpDeleted.clear();// 添加或更换抽签列表时刷新必须重置临时被删掉的项目
			reloadList();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

	/**
	 * Only unchecking has an effect: the pool is restored from the file and the excluded labels
	 * are forgotten, while checking leaves the current pool as it is.
	 */
	class checkListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (check1.isChecked() == false) {// 取消选择重新选择时重置临时被删掉的项目，实时恢复启动时的抽签列表。
				reloadList();
				tmpDeleted.clear();
			}

		}

	}

	class beginListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			beginEvent();
		}
	}

	/**
	 * Replaces any earlier draw, checks that the pool can supply the requested count, builds the
	 * buttons and starts the rolling ticks.
	 */
	private void beginEvent() {
		if (btn != null && btn.length > 0) {
			btn = null;
			linearLayout3.removeAllViews();
			resultList.clear();
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int tmpNum = Integer.parseInt(numberSpinner.getSelectedItem().toString());
		// A 5-entry list with 6 requested goes to the dialog in the else branch and no draw
		// starts.
		if (tmpNum <= contentList.size()) {
			if (check1.isChecked()) {// 如果点击了选中后不在抽签中the不能抽取的项目。初始化Content值，将临时值和Content相减remove
				for (int i = 0; i < tmpDeleted.size(); i++) {
					contentList.remove(tmpDeleted.get(i));
				}
				if (contentList.size() == 0) {
					okDialog("温馨提示", "当前列表已抽完，将为你重新加载列表");
					reloadList();
					tmpDeleted.clear();
					return;
				}
				// E.g. 8 entries with 6 already drawn under check1 leaves 2, so a request for 3 is
				// lowered to 2 after the toast.
				if (contentList.size() < tmpNum) {
					Toast.makeText(this, "当前列表不足" + tmpNum + "项，为你抽取剩余列表项",
							Toast.LENGTH_LONG).show();
					tmpNum = contentList.size();
				}
			}

			btn = new Button[tmpNum];
			for (int i = 0; i < tmpNum; i++) {
				btn[i] = new Button(this);
				// Each result button is two thirds of the screen width, e.g. 720 px on a 1080 px
				// display.
				LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(width*2/3, LinearLayout.LayoutParams.WRAP_CONTENT);
				myParams.topMargin = DensityUtil.dip2px(this, 10);
				btn[i].setLayoutParams(myParams);
				btn[i].setSingleLine(true);
				btn[i].setId(i);
				btn[i].setBackgroundResource(R.drawable.button_selector);
				btn[i].setOnClickListener(new View.OnClickListener(){

					@Override
						//点击结果按钮事件
					public void onClick(View v) {
						// While the draw is still rolling resultList is empty, so a tap does
						// nothing until stopEvent has run.
						if (v.getId() >= resultList.size())
							return;
						bigDialog(resultList.get(v.getId()));
						((Button)v).setText(resultList.get(v.getId()));
					}});
				linearLayout3.addView(btn[i]);

				if (secondsPassed == 0) {
					// 将按钮滚动程序的线程销毁，并重新加载。
					timer.removeCallbacks(updateTimeElapsed);
					timer.postDelayed(updateTimeElapsed, 30);
				}
			}
			// Only the stop button is visible while a draw rolls; stopEvent swaps them back.
			beginButton.setVisibility(View.INVISIBLE);
			stopButton.setVisibility(View.VISIBLE);
		} else {
			okDialog("温馨提示", "当前列表只有" + contentList.size()
					+ "项值，无法抽取" + tmpNum + "项结果，请重新选择数量或添加列表值。");
		}
	}

	class stopListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			stopEvent();
			// Stopping a shake's draw by hand drops its automatic stop, which would record the
			// hidden labels as results, and turns shake detection back on.
			timer.removeCallbacks(autoStopTimer);
			shakeDetector.start();
		}
	}

	/**
	 * Ends the rolling, records the current labels as results and hides them; it returns at once
	 * when no draw has started.
	 */
	private void stopEvent() {
		if (btn == null || btn.length == 0)
			return;
		secondsPassed = 0;
		timer.removeCallbacks(updateTimeElapsed);

		// Restores entries the no-repeat picks removed, so that the next draw starts from the
		// whole file minus tmpDeleted.
		reloadList();
		if (check1.isChecked()) {
			for (int i = 0; i < btn.length; i++) {
				// Under check1 the labels just drawn join tmpDeleted, so the next beginEvent and
				// each tick remove them from the pool.
				tmpDeleted.add(btn[i].getText().toString());
			}
		}

		resultList.clear();
		for (int i = 0; i < btn.length; i++) {
			resultList.add(btn[i].getText().toString());
			// The real labels stay in resultList; the buttons show a fixed caption until tapped or
			// until openButton reveals them.
			btn[i].setText("打开");
		}
		stopButton.setVisibility(View.INVISIBLE);
		beginButton.setVisibility(View.VISIBLE);
	}

	@SuppressLint("HandlerLeak")
	private Runnable updateTimeElapsed = new Runnable() {
		public void run() {
			secondsPassed++;
			timer.postAtTime(this, System.currentTimeMillis());
			timer.postDelayed(updateTimeElapsed, 30);
			if (check2.isChecked() == false) {// 恢复列表
				reloadList();
			}

			// remove(Object) drops only the first matching entry, so a line that occurs twice in
			// the file still leaves one copy in the pool.
			if (check1.isChecked()) {// 如果点击了选中后不在抽签中the不能抽取的项目。初始化Content值，将临时值和Content相减remove
				for (int i = 0; i < tmpDeleted.size(); i++) {
					contentList.remove(tmpDeleted.get(i));
				}
			}
			// Kept in step with the pool's size so the random index always stays within range
			// after each removal.
			int tmpLoopNum = contentList.size();
			for (int i = 0; i < btn.length; i++) {
				// The bound shrinks by one with each no-repeat removal, e.g. 8 items and 3 buttons
				// draw from 8, then 7, then 6; with repeats allowed it stays at 8.
				int number = (int) (Math.random() * tmpLoopNum);
				btn[i].setText(contentList.get(number));

				if (check2.isChecked() == false) {// 不允许重复
					contentList.remove(number);
					tmpLoopNum--;
				}
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Runnable autoStopTimer = new Runnable() {
		public void run() {
			stopEvent();
			shakeDetector.start();
		}
	};

	/**
	 * Reads the selected file and replaces the pool with its lines; blank lines become empty
	 * entries.
	 */
	private void reloadList() {
		contentList.clear();
		// With no list files the spinner has no selection, and the list stays empty.
		if (spinner.getSelectedItem() == null)
			return;
		Content = readwrite.readFileSdcardFile(filePath
				+ spinner.getSelectedItem().toString());
		// A file whose lines end with LF alone contains no CRLF, so it loads as a single entry.
		ContentString = Content.split(c_string);
		for (int i = 0; i < ContentString.length; i++) {
			contentList.add(ContentString[i]);
		}
	}

	/**
	 * Plain message dialog whose OK button only dismisses it.
	 */
	private void okDialog(String title, String str) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setIcon(R.drawable.dialog_logo)
				.setMessage(str)
				.setPositiveButton(R.string.OK,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();

	}

	private void bigDialog(String str) {
		View mView = getLayoutInflater().inflate(R.layout.big_dialog, null);
		TextView bigTextView = (TextView) mView.findViewById(R.id.bigTextView);
		bigTextView.setText(str);
		
		// The stored size is in sp, default 30, converted to pixels so the text scales with the
		// user's font setting.
		bigTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(CQActivity.this, settings.getInt("dialogtextsize", 30)));
		new AlertDialog.Builder(this).setView(mView).show();

	}
	/**
	 * Seek bar starts at the saved size; the new size is stored only when OK is pressed, so
	 * dismissing the dialog keeps the old value.
	 */
	private void seekBarDialog() {
		dialogtextsize = settings.getInt("dialogtextsize", 30);
		View mView = getLayoutInflater().inflate(R.layout.seekbar_dialog, null);
		SeekBar seekBar = (SeekBar) mView.findViewById(R.id.seekBar);
		seekBar.setProgress(settings.getInt("dialogtextsize", 30));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Values under 15 snap back, e.g. dragging to 10 resets the bar to 15 and records
				// 15, so 15 is the smallest size that can be saved.
				if (progress<15) {
					seekBar.setProgress(15);
					dialogtextsize = 15;
				}
				else
					dialogtextsize = progress;				
			}});
		
		new AlertDialog.Builder(this).setView(mView).setTitle("设置弹出框字体大小")
		.setPositiveButton(R.string.OK,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("dialogtextsize", dialogtextsize);
						editor.commit();
					}
				}).show();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts shake detection that onPause stopped.
		shakeDetector.start();

		// Session start reported to the analytics agent, paired with the onPause call.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// A paused screen does not listen for shakes; onResume starts the detector again.
		shakeDetector.stop();

		MobclickAgent.onPause(this);
	}
}
