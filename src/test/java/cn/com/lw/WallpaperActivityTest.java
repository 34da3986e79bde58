/*
 * Robolectric tests of the settings activity against its preferences file. They cover the first
 * open and its defaults, the trial's start and end, and how rain and fire exclude each other. They
 * also cover the points dialogs, activation through the offers wall, the about dialog, each custom
 * preference type and the background picker's result. Helpers click preferences by key, press
 * dialog buttons and idle the main looper, so dialogs and messages are in place before each
 * assert.
 */
package cn.com.lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.offerwall.OfferWall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, its trial and the points unlock. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The same file the activity writes, so tests can seed values before opening and read what was
	 * stored afterwards.
	 */
	private final SharedPreferences settings = app.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
	private WallpaperActivity activity;

	private WallpaperActivity open() {
		activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
		return activity;
	}

	// a trial that started probationMinutes and one more ago
	private WallpaperActivity openAfterTheTrial() {
		// Goes back probation_minutes plus one, so the trial has ended by a minute whatever value
		// the resource holds.
		long start = System.currentTimeMillis() - (app.getResources().getInteger(R.integer.probation_minutes) + 1) * 60000L;
		// The activity keeps the start as the yyMMddHHmm digits parsed as a long, so the seed is
		// written in that form.
		settings.edit().putLong("probation", Long.parseLong(new SimpleDateFormat("yyMMddHHmm", Locale.SIMPLIFIED_CHINESE)
				.format(new Date(start)))).commit();
		return open();
	}

	private Preference find(String key) {
		return activity.findPreference(key);
	}

	private void click(String key) {
		// performClick acts as a tap on the preference, opening its dialog or flipping its toggle.
		find(key).performClick(activity.getPreferenceScreen());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog latest() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				return true;
		return false;
	}

	/**
	 * Collects depth-first in child order, so a colour dialog's bars come back as alpha, red,
	 * green, blue.
	 */
	private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views(((ViewGroup) view).getChildAt(i), type, found);
		return found;
	}

	private List<SeekBar> openSeekBars(String key) {
		click(key);
		// The bars are read from the dialog's decor view once the click has shown the dialog.
		return views(((DialogPreference) find(key)).getDialog().getWindow().getDecorView(), SeekBar.class,
				new ArrayList<SeekBar>());
	}

	private boolean checked(String key) {
		return ((CheckBoxPreference) find(key)).isChecked();
	}

	@Test
	public void theFirstOpenStartsTheTrialOnTheWallpapersFile() {
		open();

		long start = settings.getLong("probation", 0);
		// A real start is a large yyMMddHHmm number, while an ended trial stores 1, so a value
		// above 1 means the trial is running.
		assertTrue(start > 1);
		assertTrue(settings.getBoolean("settingMode", false));
		assertEquals(2, settings.getInt("body_count", 0));
		// The first open writes the defaults: two bodies and all four fire directions.
		assertEquals("0,,1,,2,,3", settings.getString("fire_direction", null));
		assertFalse(activity.trialExpired);
		// Without the channel meta-data, the other group is absent.
		assertNull(find("other"));
		assertTrue(logged("MobclickAgent", "onResume cn.com.lw.WallpaperActivity"));

		open();
		// A second open keeps the first start, so reopening never extends the trial.
		assertEquals(start, settings.getLong("probation", 0));
	}

	@Test
	public void theOffersStayDuringTheTrialOnTheHiapkChannel() {
		// Edits the installed package's meta-data before opening, because loadState reads the
		// channel during the open.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("cn.com.lw").applicationInfo.metaData
				.putString("channel", "hiapk");
		open();

		// With that channel during the trial, the offers entry sits first in the other group.
		assertEquals(activity.findPreference("ad"), ((android.preference.PreferenceGroup) find("other")).getPreference(0));
	}

	@Test
	public void duringTheTrialPaidTogglesChangeAndRainAndFireExcludeEachOther() {
		open();
		assertTrue(checked("rain_mode"));

		// Turning fire on writes rain off, and turning rain back on clears fire; sprite flips with
		// no dialog while the trial runs.
		click("fire_mode");
		assertTrue(checked("fire_mode"));
		assertFalse(settings.getBoolean("rain_mode", true));
		click("rain_mode");
		assertTrue(settings.getBoolean("rain_mode", false));
		assertFalse(checked("fire_mode"));
		click("sprite");
		assertTrue(settings.getBoolean("sprite", false));
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void afterTheTrialThePaidTogglesAreClearedAndAskForPoints() {
		// Seeded as on, so the test can see the end of the trial clear them.
		settings.edit().putBoolean("sprite", true).putBoolean("setBodyAnim", true).commit();
		openAfterTheTrial();

		assertTrue(activity.trialExpired);
		// Once the trial is over, the stored start becomes 1 and every paid toggle is false in the
		// file.
		assertEquals(1, settings.getLong("probation", 0));
		assertFalse(settings.getBoolean("sprite", true));
		assertFalse(settings.getBoolean("rain_mode", true));
		assertFalse(settings.getBoolean("setBodyAnim", true));

		// With no points a paid toggle stays off and a shortage dialog appears; its positive
		// button opens the offers wall.
		click("setBodyAnim");
		assertFalse(checked("setBodyAnim"));
		assertTrue(message(latest()).contains("积分不足"));
		press(latest(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(logged("OfferWall", "cn.com.lw.WallpaperActivity"));

		// After the trial the background picker is also behind points: the same shortage dialog
		// shows and no activity starts.
		click("getImage");
		AlertDialog points = latest();
		assertTrue(message(points).contains("积分不足"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		press(points, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(points.isShowing());

		// the trial stays over on later opens
		open();
		click("rain_mode");
		assertFalse(checked("rain_mode"));
	}

	@Test
	public void enoughPointsActivateTheLockedFeatures() {
		// 35 points on the wall show as 350 in activity.points, ten times the balance.
		OfferWall.awardPoints(app, 35);
		openAfterTheTrial();
		assertEquals(350, activity.points);

		click("rain_mode");
		AlertDialog activate = latest();
		assertTrue(message(activate).contains("激活需要30积分"));
		// Cancelling spends nothing, so there is no unlock flag and the balance is still 35.
		press(activate, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(settings.getBoolean("ym_lock", false));
		assertEquals(35, OfferWall.getPoints(app));

		click("rain_mode");
		press(latest(), DialogInterface.BUTTON_POSITIVE);
		// Confirming writes ym_lock, spends 30 to leave 5, toasts success and re-syncs points to
		// 50.
		assertTrue(settings.getBoolean("ym_lock", false));
		assertEquals(5, OfferWall.getPoints(app));
		assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
		assertEquals(50, activity.points);

		// Once unlocked, the toggle turns on directly.
		click("rain_mode");
		assertTrue(checked("rain_mode"));
	}

	@Test
	public void afterTheTrialModeShowsTheNoticeAndTheOffersEntriesWork() {
		OfferWall.awardPoints(app, 7);
		openAfterTheTrial();

		// mode is not a paid toggle: it turns on, and after the trial a notice dialog comes with
		// it.
		click("mode");
		assertTrue(checked("mode"));
		AlertDialog notice = latest();
		assertEquals("说明", shadowOf(notice).getTitle().toString());
		press(notice, DialogInterface.BUTTON_POSITIVE);
		assertFalse(notice.isShowing());

		// With 3 more points the balance is 10, and clicking the points entry refreshes its
		// summary.
		OfferWall.awardPoints(app, 3);
		click("integral");
		assertEquals("当前积分：10", find("integral").getSummary().toString());
		click("ad");
		assertTrue(logged("OfferWall", "show offers"));
	}

	@Test
	public void theAboutDialogShowsTheVersionAndItsButtonsWork() {
		open();

		click("feedBack");
		AlertDialog about = latest();
		// The about message carries the version name from the manifest.
		assertTrue(message(about).contains("当前版本：1.0"));
		press(about, DialogInterface.BUTTON_POSITIVE);
		assertTrue(logged("UMFeedbackService", "cn.com.lw.WallpaperActivity"));

		click("feedBack");
		// The neutral button starts a market view intent; the negative one only closes the dialog.
		press(latest(), DialogInterface.BUTTON_NEUTRAL);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());

		click("feedBack");
		about = latest();
		press(about, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(about.isShowing());
	}

	@Test
	public void eachCustomPreferenceStoresWhatWasPicked() {
		open();

		// The body count bar stores 5 when the dialog is confirmed.
		openSeekBars("body_count").get(0).setProgress(5);
		press((AlertDialog) ((DialogPreference) find("body_count")).getDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(5, settings.getInt("body_count", 0));

		List<SeekBar> argb = openSeekBars("rain_color");
		// rain_color starts at 0xffb2ccff, so the red bar reads 0xb2; setting it to 0x10 stores
		// 0xff10ccff.
		assertEquals(0xb2, argb.get(1).getProgress());
		argb.get(1).setProgress(0x10);
		press((AlertDialog) ((DialogPreference) find("rain_color")).getDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0xff10ccff, settings.getInt("rain_color", 0));

		openSeekBars("fire_speed").get(0).setProgress(80);
		// Cancelling leaves fire_speed at its stored 30.
		press((AlertDialog) ((DialogPreference) find("fire_speed")).getDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(30, settings.getInt("fire_speed", 0));

		click("fire_direction");
		AlertDialog directions = (AlertDialog) ((DialogPreference) find("fire_direction")).getDialog();
		// Clicking items 0 and 2 unchecks them from the full default, leaving 1 and 3.
		directions.getListView().performItemClick(null, 0, 0);
		directions.getListView().performItemClick(null, 2, 2);
		press(directions, DialogInterface.BUTTON_POSITIVE);
		assertEquals("1,,3", settings.getString("fire_direction", null));
	}

	@Test
	public void thePickedBackgroundIsStored() {
		open();

		click("getImage");
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(BitmapActivity.class.getName(), pick.getComponent().getClassName());
		// An OK result carrying bitmapNum 4 stores 4 as backGroundNum.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bitmapNum", 4));
		assertEquals(4, settings.getInt("backGroundNum", 0));

		// A cancelled result with no data does not reset the stored number to 0.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNotEquals(0, settings.getInt("backGroundNum", 0));
	}
}
