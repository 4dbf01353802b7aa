/*
 * Builds a new list from scratch: the user types entries one by one into listitem, can edit or
 * remove them by long-press, and names the list in fileTitle. Saving joins the entries with
 * CQActivity.c_string and checks the name against the files already in the CQList folder. It then
 * writes the text to the name plus .txt under CQActivity.filePath and returns to CQActivity. Until
 * save, listitem is the only store of the entries, shown through a SimpleAdapter that reads it
 * directly.
 */
package wei.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import wei.file.readwriteFile;

@TargetApi(11)
@SuppressLint("NewApi")
public class newActivity extends ActionBarActivity {
	/**
	 * onCreate binds no adapter, so this stays null until addadapter runs on the first add.
	 */
	private SimpleAdapter listAdapter;
	private ListView listview;
	/**
	 * Entries are single-key maps under user_name; the substring(11, …) calls depend on that
	 * shape.
	 */
	private ArrayList<HashMap<String, String>> listitem;
	private HashMap<String, String> map;
	private EditText content;
	private String str;
	private EditText fileTitle;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar =getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		setContentView(R.layout.new_main);
		Button addButton = (Button) findViewById(R.id.addButton);
		Button saveButton = (Button) findViewById(R.id.saveButton);
		listview = (ListView) findViewById(R.id.listview);
		content = (EditText) findViewById(R.id.content);
		fileTitle = (EditText) findViewById(R.id.new_title);
		listitem = new ArrayList<HashMap<String, String>>();
		addButton.setOnClickListener(new addListener());
		saveButton.setOnClickListener(new saveListener());
		listview.setFocusable(true);
		listview.setFocusableInTouchMode(true);
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				new AlertDialog.Builder(newActivity.this)
						.setTitle("请选择")
						.setIcon(R.drawable.dialog_logo)
						.setItems(new String[] { "编辑", "删除" },
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int item) {
										// Item 0 is edit and item 1 is delete, in the order of the
										// array above.
										if (item == 0) {

											final View layout = getLayoutInflater()
													.inflate(
															R.layout.dialog,
															(ViewGroup) findViewById(R.id.dialog));
											// For {user_name=milk}, whose string has length 16,
											// substring(11, 15) puts milk into the edit box.
											final EditText Dialog_content = (EditText) layout
													.findViewById(R.id.Dialog_content);
											// 去掉 "{user_name=" 前缀和 "}" 后缀
											Dialog_content
													.setText(listview
															.getItemAtPosition(
																	position)
															.toString()
															.substring(
																	11,
																	listview.getItemAtPosition(
																			position)
																			.toString()
																			.length() - 1));
											final Button Dialog_ok = (Button) layout
													.findViewById(R.id.Dialog_ok);
											final AlertDialog dlg = new AlertDialog.Builder(
													newActivity.this)
													.setTitle("修改选项")
													.setIcon(
															R.drawable.dialog_logo)
													.setView(layout)
													.create();
											dlg.show();
											Dialog_ok
													.setOnClickListener(new View.OnClickListener() {
														public void onClick(
																View view) {
															// Removing and then inserting at the same index
															// keeps the order; the adapter holds listitem
															// itself, so notifyDataSetChanged shows the new
															// text.
															listitem.remove(position);
															map = new HashMap<String, String>();
															map.put(
																	"user_name",
																	Dialog_content
																			.getText()
																			.toString());
															listitem.add(
																	position,
																	map);
															listAdapter
																	.notifyDataSetChanged();
															dlg.dismiss();
															System.out
																	.println(map
																			.toString());
															System.out
																	.println(listview
																			.getItemAtPosition(
																					position)
																			.toString());
															Toast.makeText(
																	newActivity.this,
																	"修改后请保存",
																	Toast.LENGTH_SHORT).show();
														}
													});
											Button Dialog_cancel = (Button) layout
													.findViewById(R.id.Dialog_cancel);
											Dialog_cancel
													.setOnClickListener(new View.OnClickListener() {
														public void onClick(
																View view) {
															dlg.dismiss();
														}
													});
										} else if (item == 1) {
											// Rebinding the adapter redraws the list after the
											// removal; nothing reaches storage until save.
											listitem.remove(position);
											listview.setAdapter(listAdapter);
											Toast.makeText(newActivity.this,
													"当前选项已删除，请保存", Toast.LENGTH_SHORT).show();
										}
									}
								}).setNegativeButton("取消", null).show();
				// Returning false leaves the long-press event unconsumed.
				return false;
			}
		});

	}

	private void addadapter() {
		listAdapter = new SimpleAdapter(newActivity.this,
				listitem, R.layout.user,
				new String[] { "user_name" }, new int[] { R.id.user_name });
	}

	private void addmap() {
		map = new HashMap<String, String>();
		map.put("user_name", content.getText().toString());
		listitem.add(map);
	}

	// 监听器
	class addListener implements View.OnClickListener {
		public void onClick(View v) {
			// Whitespace-only input is rejected; accepted text keeps its spaces.
			if (content.getText().toString().trim().equals("")) {
				alertDialog("请输入名称");
			} else {
				addmap();
				// A new adapter is built on every add, and the first add is what connects listitem
				// to the ListView.
				addadapter();
				listview.setAdapter(listAdapter);
				content.setText("");
			}
		}
	}

	private void alertDialog(String message) {
		new AlertDialog.Builder(newActivity.this)
				.setTitle(R.string.tisi)
				.setIcon(R.drawable.dialog_logo)
				.setMessage(message)
				.setPositiveButton(R.string.OK,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).show();
	}

	class saveListener implements View.OnClickListener {
		public void onClick(View v) {
			// Reset on each press, so text from a rejected save is not doubled by the next one.
			str = "";
			// 去掉每项 "{user_name=" 前缀和 "}" 后缀后拼接
			for (int i = 0; i < listitem.size(); i++) {
				// Entries a and b become a + c_string + b + c_string, the form that editActivity's
				// readmap splits back.
				str = str
						+ listitem.get(i)
								.toString()
								.substring(11,
										listitem.get(i).toString().length() - 1)
						+ CQActivity.c_string;
			}
			// 获取所有文档名
			File CQListFile = new File(CQActivity.sdcard + "/CQList/");
			String[] FileArray = CQListFile.list();
			readwriteFile readwrite = new readwriteFile();
			// 新文档路径
			String lujin = CQActivity.filePath
					+ fileTitle.getText().toString().trim() + ".txt";
			// exist stays true while no file in the folder has the same trimmed name; a match sets
			// it to false, which blocks the save.
			boolean exist = true;
			// 比较新文档名与列表中文档名
			for (int i = 0; i < FileArray.length; i++) {
				if ((fileTitle.getText().toString().trim() + ".txt")
						.equals(FileArray[i].trim())) {
					exist = false;
				}
			}
			// Checks run in order: empty title, then a name already taken, then no content; only
			// the first that fails is reported.
			if (fileTitle.getText().toString().trim().equals("")) {
				alertDialog("请输入列表名称！");
			} else if (exist == false) {
				alertDialog("该列表名称已存在！");
			} else if (str.equals("")) {
				alertDialog("请加入列表内容");
			} else {
					File file = new File(lujin);
					System.out.println("1");
					try {
						// An IOException here is only printed; the write below is still attempted.
						file.createNewFile();
					} catch (IOException e) {

						e.printStackTrace();
					}

					System.out.println("2");
					readwrite.writeFileSdcardFile(lujin,
							str);
					System.out.println("3");
					Toast.makeText(newActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
					// The form and list are cleared before the screen closes.
					fileTitle.setText("");
					content.setText("");
					listitem.clear();
					addadapter();
					listview.setAdapter(listAdapter);
					// finish only schedules the close, so the lines after it still run and open
					// CQActivity.
					finish();
					// 返回主界面
					Intent intent = new Intent();
					intent.setClass(newActivity.this, CQActivity.class);
					startActivity(intent);
				}
		}
	}

	/**
	 * The up arrow closes the screen, and entries that were never saved are lost.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
		    finish();
			break;
		}
		return false;
	}
	@Override
	public void onResume() {
		// Reports this screen's resume and pause to MobclickAgent.
		super.onResume();
		MobclickAgent.onResume(this);
	}
	 
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
