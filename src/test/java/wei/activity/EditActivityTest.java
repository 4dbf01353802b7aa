/*
 * Checks the list editor, reached through the main screen's third menu row. The list picked in its
 * spinner is shown as rows, rows are added, changed and removed, and save writes them back to the
 * list file before returning to the main screen. Each test starts from a folder holding only
 * 水果.txt, which has two items.
 */
package wei.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wei.activity.CQActivityTest.select;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import wei.file.readwriteFile;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
	private final readwriteFile files = new readwriteFile();

	@Before
	public void writeLists() {
		CQActivityTest.emptyCQList();
		files.writeFileSdcardFile(CQActivity.filePath + "水果.txt", "苹果\r\n梨\r\n");
	}

	@Test
	public void addEditDeleteAndSaveWriteTheListBack() {
		editActivity activity = open("水果.txt");
		assertEquals(Arrays.asList("苹果", "梨"), rows(activity));
		add(activity, "桃");
		// Adding appends the item and clears the input box.
		assertEquals("", ((EditText) activity.findViewById(R.id.content)).getText().toString());

		// In the long-press menu, the first choice edits the row and the second removes it.
		longPress(activity, 0).clickOnItem(0);
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		EditText text = (EditText) edit.findViewById(R.id.Dialog_content);
		assertEquals("苹果", text.getText().toString());
		text.setText("香蕉");
		edit.findViewById(R.id.Dialog_ok).performClick();
		// The rows are 苹果, 梨, 桃; editing row 0 to 香蕉 and then removing row 1 drops 梨 and leaves
		// 香蕉, 桃.
		longPress(activity, 1).clickOnItem(1);
		assertEquals(Arrays.asList("香蕉", "桃"), rows(activity));

		// Save writes each row followed by CRLF, finishes, and starts the main screen again.
		activity.findViewById(R.id.saveButton).performClick();
		assertEquals("香蕉\r\n桃\r\n", files.readFileSdcardFile(CQActivity.filePath + "水果.txt"));
		assertTrue(activity.isFinishing());
		assertEquals(CQActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void blankItemIsRefusedDeleteAsksThenRemovesTheListUpCloses() {
		editActivity activity = open("水果.txt");
		// A name made only of spaces is refused with a prompt, and no row is added.
		add(activity, "  ");
		assertEquals("请输入名称", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(Arrays.asList("苹果", "梨"), rows(activity));

		Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
		int lists = spinner.getCount();
		// Delete asks first. The file stays until the positive button is pressed; after that, the
		// spinner loses the entry and moves to another list.
		activity.findViewById(R.id.delButton).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(new File(CQActivity.filePath + "水果.txt").exists());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(new File(CQActivity.filePath + "水果.txt").exists());
		assertEquals(lists - 1, spinner.getCount());
		assertFalse(spinner.getSelectedItem().equals("水果.txt"));

		// With the folder emptied, deleting again clears the spinner. With no list selected,
		// delete and save write no file, and the screen stays open.
		CQActivityTest.emptyCQList();
		activity.findViewById(R.id.delButton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(0, spinner.getCount());
		activity.findViewById(R.id.delButton).performClick();
		add(activity, "桃");
		activity.findViewById(R.id.saveButton).performClick();
		assertEquals(0, new File(CQActivity.filePath).list().length);
		assertFalse(activity.isFinishing());

		// The up arrow in the action bar closes the screen.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	private static editActivity open(String list) {
		editActivity activity = CQActivityTest.openFromMenu(R.id.left3, editActivity.class);
		select(activity, R.id.spinner, list);
		return activity;
	}

	static void add(Activity activity, String item) {
		((EditText) activity.findViewById(R.id.content)).setText(item);
		activity.findViewById(R.id.addButton).performClick();
	}

	private static ShadowAlertDialog longPress(editActivity activity, int position) {
		ListView listview = (ListView) activity.findViewById(R.id.listview);
		// The listener is called directly, with no row view and with the position as the id.
		listview.getOnItemLongClickListener().onItemLongClick(listview, null, position, position);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static List<String> rows(editActivity activity) {
		ListView listview = (ListView) activity.findViewById(R.id.listview);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < listview.getCount(); i++) {
			// Adapter rows are maps, with the text stored under user_name.
			rows.add(((Map<?, ?>) listview.getItemAtPosition(i)).get("user_name").toString());
		}
		return rows;
	}
}
