package wei.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import org.robolectric.shadows.ShadowAlertDialog;
import wei.file.readwriteFile;

@RunWith(RobolectricTestRunner.class)
public class CQActivityTest {
	private final File folder = new File(CQActivity.filePath);

	@Before
	public void emptyFolder() {
		folder.mkdirs();
		for (File file : folder.listFiles()) {
			file.delete();
		}
	}

	@Test
	public void firstLaunchWritesDefaultListsAndWelcomesLaterLaunchesDoNot() {
		Robolectric.buildActivity(CQActivity.class).setup();
		assertEquals(new HashSet<>(Arrays.asList("真心话.txt", "大冒险.txt", "吃什么？.txt", "抽癞子.txt",
				"同学.txt", "骰子.txt", "桌球.txt")), new HashSet<>(Arrays.asList(folder.list())));
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("欢迎使用", shadowOf(welcome).getTitle());
		welcome.dismiss();

		ShadowAlertDialog.reset();
		new readwriteFile().writeFileSdcardFile(CQActivity.filePath + "水果.txt", "苹果\r\n梨\r\n");
		CQActivity activity = Robolectric.buildActivity(CQActivity.class).setup().get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		select(activity, R.id.spinner, "水果.txt");
		select(activity, R.id.numberSpinner, "2");
		assertEquals(new HashSet<>(Arrays.asList("苹果", "梨")), drawAndOpen(activity));
	}

	static void select(CQActivity activity, int spinnerId, String item) {
		Spinner spinner = (Spinner) activity.findViewById(spinnerId);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(item)) {
				spinner.setSelection(i);
			}
		}
		shadowOf(getMainLooper()).idle();
	}

	static Set<String> drawAndOpen(CQActivity activity) {
		activity.findViewById(R.id.beginButton).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		activity.findViewById(R.id.stopButton).performClick();
		activity.findViewById(R.id.openButton).performClick();
		return new HashSet<>(texts(activity));
	}

	static List<String> texts(CQActivity activity) {
		LinearLayout results = (LinearLayout) activity.findViewById(R.id.linearLayout3);
		String[] texts = new String[results.getChildCount()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = ((Button) results.getChildAt(i)).getText().toString();
		}
		return Arrays.asList(texts);
	}
}
