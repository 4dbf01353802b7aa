/*
 * A manual check rather than a test. It asserts nothing, and prints to standard output the first
 * screen's open dialog, if there is one, and the entries of both spinners.
 */
package wei.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as Android would and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		CQActivity activity = Robolectric.buildActivity(CQActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog is null when none has been shown; a dismissed dialog is skipped too.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
			System.out.println(shadowOf(dialog).getMessage());
		}
		print("Lists:", (Spinner) activity.findViewById(R.id.spinner));
		print("Numbers:", (Spinner) activity.findViewById(R.id.numberSpinner));
	}

	/**
	 * Prints the label and then every spinner entry on one line, separated by spaces.
	 */
	private static void print(String label, Spinner spinner) {
		StringBuilder line = new StringBuilder(label);
		for (int i = 0; i < spinner.getCount(); i++) {
			line.append(' ').append(spinner.getItemAtPosition(i));
		}
		System.out.println(line);
	}
}
