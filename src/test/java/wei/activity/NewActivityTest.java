/*
 * Checks the new-list screen, opened from the main screen's fourth menu row. A title and the items
 * typed there are saved as a .txt list file that the main screen can then draw from. Bad input is
 * refused without writing anything. Each test starts from an empty list folder.
 */
package wei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wei.activity.EditActivityTest.add;

import android.widget.EditText;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import wei.file.readwriteFile;

@RunWith(RobolectricTestRunner.class)
public class NewActivityTest {

	@Before
	public void emptyFolder() {
		CQActivityTest.emptyCQList();
	}

	@Test
	public void savedListIsOfferedAndDrawnOnTheMainScreen() {
		newActivity activity = CQActivityTest.openFromMenu(R.id.left4, newActivity.class);
		((EditText) activity.findViewById(R.id.new_title)).setText("水果");
		add(activity, "苹果");
		add(activity, "梨");
		activity.findViewById(R.id.saveButton).performClick();
		// The title 水果, typed without an extension, is saved as 水果.txt with one CRLF-ended line
		// per item.
		assertEquals("苹果\r\n梨\r\n",
				new readwriteFile().readFileSdcardFile(CQActivity.filePath + "水果.txt"));
		assertTrue(activity.isFinishing());
		assertEquals(CQActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// A new main screen finds the new file and draws both items from it.
		CQActivity main = CQActivityTest.launch("水果.txt", "2");
		assertEquals(new HashSet<>(Arrays.asList("苹果", "梨")), CQActivityTest.drawAndOpen(main));
	}

	@Test
	public void blankTitleThenTakenNameThenNoItemsAreRefusedInThatOrder() {
		// An existing 旧.txt makes the taken-name check fire.
		new readwriteFile().writeFileSdcardFile(CQActivity.filePath + "旧.txt", "一\r\n");
		newActivity activity = CQActivityTest.openFromMenu(R.id.left4, newActivity.class);
		File folder = new File(CQActivity.filePath);
		List<String> lists = Arrays.asList(folder.list());
		// Each save is refused by the first check its input fails, in the order blank title, taken
		// name, no items; the folder listing stays the same throughout.
		saveAs(activity, " ", "请输入列表名称！");
		saveAs(activity, "旧", "该列表名称已存在！");
		saveAs(activity, "新", "请加入列表内容");
		assertEquals(lists, Arrays.asList(folder.list()));
	}

	private static void saveAs(newActivity activity, String title, String alert) {
		((EditText) activity.findViewById(R.id.new_title)).setText(title);
		activity.findViewById(R.id.saveButton).performClick();
		assertEquals(alert, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
