/*
 * Robolectric tests of the launcher activity: its full-screen window and two buttons, the hint
 * dialogs behind the first button, the settings launch from the second, the menu's description and
 * feedback items, and the analytics reports. Buttons are pressed on the latest dialog, and the
 * main looper is idled so posted work runs before the checks.
 */
package cn.com.lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A fresh activity for each test, run through the full setup lifecycle, so its resume report
	 * is already logged.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private static AlertDialog click(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		// Idling runs what the click posted, such as showing the next dialog, before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/**
	 * True when any message logged under the tag contains the text.
	 */
	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				return true;
		return false;
	}

	@Test
	public void opensFullScreenWithBothButtons() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("设置动态壁纸", activity.<android.widget.Button>findViewById(R.id.button1).getText().toString());
		assertEquals("壁纸设置", activity.<android.widget.Button>findViewById(R.id.button2).getText().toString());
		assertTrue(logged("MobclickAgent", "onResume cn.com.lw.MainActivity"));
	}

	@Test
	public void withoutThePickerTheSecondHintClosesTheScreen() {
		activity.findViewById(R.id.button1).performClick();
		// Confirming the first hint closes it and shows a second dialog, activity.dialog; only
		// confirming that one finishes the activity.
		AlertDialog hint = click(DialogInterface.BUTTON_POSITIVE);

		assertFalse(hint.isShowing());
		assertNotSame(hint, ShadowAlertDialog.getLatestDialog());
		assertTrue(activity.dialog.isShowing());
		assertFalse(activity.isFinishing());
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theNeutralButtonOnlyClosesTheHint() {
		activity.findViewById(R.id.button1).performClick();
		AlertDialog hint = click(DialogInterface.BUTTON_NEUTRAL);

		assertFalse(hint.isShowing());
		assertFalse(activity.isFinishing());
		// No new dialog appears, so the latest one is still the closed hint.
		assertEquals(hint, ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void theSecondButtonOpensTheSettings() {
		activity.findViewById(R.id.button2).performClick();

		assertEquals(WallpaperActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void theDescriptionLeadsToFeedback() {
		shadowOf(activity).clickMenuItem(1);
		AlertDialog description = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("应用说明", shadowOf(description).getTitle().toString());
		// The icon is read from the latest alert dialog and must be the wiengine drawable.
		assertEquals(R.drawable.wiengine, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getIconId());

		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(logged("UMFeedbackService", "cn.com.lw.MainActivity"));
		assertFalse(description.isShowing());

		shadowOf(activity).clickMenuItem(1);
		// The negative button only closes the description and leaves the activity running.
		AlertDialog again = click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(again.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void menuItemTwoOpensFeedbackAndPauseIsReported() {
		shadowOf(activity).clickMenuItem(2);
		assertTrue(logged("UMFeedbackService", "cn.com.lw.MainActivity"));

		// A separate activity is paused so that its pause report shows in the log.
		Robolectric.buildActivity(MainActivity.class).setup().pause();
		assertTrue(logged("MobclickAgent", "onPause cn.com.lw.MainActivity"));
	}
}
