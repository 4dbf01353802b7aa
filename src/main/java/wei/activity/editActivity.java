/*
 * Lets the user pick one saved list from a spinner of the file names in the CQList folder, edit
 * its entries in a ListView and write them back, or delete the whole file. Choosing a spinner
 * entry runs readmap, which splits the file by CQActivity.c_string into one single-key map per
 * entry in listitem. The add button and the long-press edit and delete dialogs change listitem in
 * memory only. The save button joins the entries again with c_string and writes them to the
 * selected file. listitem is the shared state: the SimpleAdapter reads it directly, so each change
 * needs a notifyDataSetChanged or a new setAdapter call to show.
 */
package wei.activity;

import android.annotation.SuppressLint;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import wei.file.readwriteFile;

public class editActivity extends ActionBarActivity {
	/**
	 * Rebuilt by addadapter over listitem itself, so it shows whatever listitem holds once the
	 * ListView is refreshed.
	 */
	private SimpleAdapter listAdapter;
	private ListView listview;
	/**
	 * Each entry is a map with the single key user_name, which the adapter binds to
	 * R.id.user_name; the substring(11, …) calls elsewhere depend on that one-key shape.
	 */
	private ArrayList<HashMap<String, String>> listitem;
	private HashMap<String, String> map;
	private EditText content;
	/**
	 * lujin holds the full path of the file to save or delete; str collects the joined text on
	 * save.
	 */
	private String lujin, fileName,str="";
	private Spinner spinner;
	private ArrayAdapter<String> adapter;
	private File CQListFile;
	private String[] FileArray;
	private readwriteFile readwrite = new readwriteFile();

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//actionbar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		setContentView(R.layout.edit_main);
		Button addButton = (Button) findViewById(R.id.addButton);
		Button saveButton = (Button) findViewById(R.id.saveButton);
		Button delButton = (Button) findViewById(R.id.delButton);
		spinner = (Spinner) findViewById(R.id.spinner);
		listview = (ListView) findViewById(R.id.listview);
		content = (EditText) findViewById(R.id.content);
		listitem = new ArrayList<HashMap<String, String>>();
		CQListFile = new File(CQActivity.sdcard + "/CQList/");
		// Fills the spinner before its selection listener is attached below; the list entries come
		// from readmap when a selection event arrives, not from here.
		updatespinner();
		
		addButton.setOnClickListener(new addListener());
		saveButton.setOnClickListener(new saveListener());
		delButton.setOnClickListener(new delListener());
		
		// Must run before setAdapter below, or listAdapter is still null; at this point it wraps
		// the empty listitem.
		addadapter();
		spinner.setOnItemSelectedListener(new spinnerListener());
		listview.setAdapter(listAdapter);
		listview.setFocusable(true);
		listview.setFocusableInTouchMode(true);
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				new AlertDialog.Builder(editActivity.this)
						.setTitle("请选择")
						.setItems(new String[] { "编辑", "删除" },
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int item) {
										// Item 0 is 编辑 (edit) and item 1 is 删除 (delete), in the
										// order of the array above.
										if (item == 0) {
											final View layout = getLayoutInflater()
													.inflate(
															R.layout.dialog,
															(ViewGroup) findViewById(R.id.dialog));
											// For the entry {user_name=abc}, whose string has
											// length 15, substring(11, 14) puts abc into the edit
											// box.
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
													editActivity.this)
													.setTitle("修改选项").setView(
															layout)
													.create();
											dlg.show();
											Dialog_ok.setOnClickListener(new View.OnClickListener() {
												public void onClick(View view) {
													// Removing and then inserting at the same index
													// keeps the order, and notifyDataSetChanged is
													// enough because the adapter reads listitem itself.
													listitem.remove(position);
													map = new HashMap<String, String>();
													map.put(
															"user_name",
															Dialog_content
																	.getText()
																	.toString());
													listitem.add(position, map);
													listAdapter.notifyDataSetChanged();
													dlg.dismiss();
													System.out.println(map
															.toString());
													System.out.println(listview
															.getItemAtPosition(
																	position)
															.toString());
													// Edits stay in memory only until Save is pressed.
													Toast.makeText(editActivity.this,
															"修改后请保存", Toast.LENGTH_SHORT).show();
												}
											});
											Button Dialog_cancel = (Button) layout
													.findViewById(R.id.Dialog_cancel);
											Dialog_cancel.setOnClickListener(new View.OnClickListener() {
												public void onClick(View view) {
													dlg.dismiss();
												}
											});
										} else if (item == 1) {
											// Rebinding the same adapter redraws the list after
											// the removal; the file is untouched until save.
											listitem.remove(position);
											listview.setAdapter(listAdapter);
											Toast.makeText(editActivity.this,
													"当前选项已删除，请保存", Toast.LENGTH_SHORT).show();
										}
									}
								}).setNegativeButton("取消", null).show();
				// Returning false leaves the long-press event unconsumed.
				return false;
			}
		});
	}

	// 更新spinner
	private void updatespinner() {
		// File.list returns null when the folder is missing or unreadable, and the spinner then
		// keeps its previous adapter; an empty folder gives an empty array and an empty spinner.
		CQListFile = new File(CQActivity.sdcard + "/CQList");
		FileArray = CQListFile.list();
		if (FileArray == null) {
			System.out.println("null");
		} else {
			adapter = new ArrayAdapter<String>(editActivity.this,
					android.R.layout.simple_spinner_item, FileArray);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
		}
	}

	// 添加到listview适配器
	private void addadapter() {
		listAdapter = new SimpleAdapter(editActivity.this, listitem,
				R.layout.user, new String[] { "user_name" },
				new int[] { R.id.user_name });
	}

	// 添加到map
	private void addmap() {
		map = new HashMap<String, String>();
		map.put("user_name", content.getText().toString());
		listitem.add(map);
	}

	// 读入数据到map
	private void readmap() {
		// Cleared first so entries of the previously selected file do not remain.
		listitem.clear();
		fileName = spinner.getSelectedItem().toString();
		// 读入表单内容
		String fileContent = readwrite.readFileSdcardFile(CQActivity.filePath
				+ fileName);
		// Save ends every entry with c_string, and split drops trailing empty pieces, so if
		// c_string were ; the text a;b; would give a and b. split reads c_string as a regular
		// expression. An empty file yields one empty entry.
		String[] Content = fileContent.split(CQActivity.c_string);
		for (int i = 0; i < Content.length; i++) {
			map = new HashMap<String, String>();
			map.put("user_name", Content[i]);
			listitem.add(map);
		}

		// A fresh adapter is bound over the refilled list.
		addadapter();
		listview.setAdapter(listAdapter);
	}

	/**
	 * Shows message in a dialog whose OK button only closes it.
	 */
	public void alertDialog(String message) {
		new AlertDialog.Builder(editActivity.this)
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

	// 监听器
	class addListener implements View.OnClickListener {
		public void onClick(View v) {
			// Blank or whitespace-only input is rejected; accepted text is stored as typed,
			// untrimmed.
			if (content.getText().toString().trim().equals("")) {
				alertDialog("请输入名称");
			} else {
				// Appends to listitem, then binds a new adapter to redraw; the file is not written
				// until save.
				addmap();
				addadapter();
				listview.setAdapter(listAdapter);
				content.setText("");
			}
		}
	}

	class saveListener implements View.OnClickListener {
		public void onClick(View v) {
			// With no list files there is nothing selected to save into.
			if (spinner.getSelectedItem() == null)
				return;
			// Reset so a second save does not append to the text built by the first.
			str="";
			// 去掉每项 "{user_name=" 前缀和 "}" 后缀后拼接
			for (int i = 0; i < listitem.size(); i++) {
				// Entries abc and de become abc + c_string + de + c_string, the form readmap
				// splits back.
				str = str
						+ listitem.get(i)
								.toString()
								.substring(11,
										listitem.get(i).toString().length() - 1)
						+ CQActivity.c_string;
			}
			try {
				lujin = CQActivity.filePath
						+ spinner.getSelectedItem().toString();
				File file = new File(lujin);
				// The whole list text then goes to writeFileSdcardFile in one call.
				file.createNewFile();
				readwrite.writeFileSdcardFile(lujin, str);
				Toast.makeText(editActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				// finish() only marks this activity to close, so the lines after it still run and
				// open a fresh CQActivity. An IOException skips both; the screen stays open and says
				// 保存失败.
				finish();
				Intent intent = new Intent();
				intent.setClass(editActivity.this, CQActivity.class);
				startActivity(intent);
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(editActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class delListener implements View.OnClickListener {

		public void onClick(View view) {
			// The path is taken when the button is pressed, so the file removed is the one
			// selected at that moment.
			lujin = CQActivity.filePath + spinner.getSelectedItem();
			new AlertDialog.Builder(editActivity.this)
					.setTitle(R.string.tisi)
					.setIcon(R.drawable.dialog_logo)
					.setMessage(R.string.yesno)
					.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// With an empty spinner there is no file to remove, so
									// confirming does nothing.
									if (spinner.getSelectedItem() != null) {
										File file = new File(lujin);
										if (file.exists()) {
											file.delete();
										}
										// Rereads the folder so the removed name leaves the
										// spinner.
										updatespinner();
										Toast.makeText(editActivity.this, "已删除",
												Toast.LENGTH_SHORT).show();
									}
								}
							})
					.setNegativeButton(R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).show();
		}
	}

	// spinner监听
	class spinnerListener implements AdapterView.OnItemSelectedListener {
		/**
		 * Every selection reloads the list from its file through readmap, which clears listitem
		 * first, so unsaved in-memory edits are lost.
		 */
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long arg3) {
			readmap();
		}

		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	}

	/**
	 * The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen without
	 * saving.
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
