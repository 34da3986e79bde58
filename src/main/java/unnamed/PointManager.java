/*
 * Keeps the settings screen's points state and talks to the offers wall and the analytics agent
 * for it. loadState must run first, since it fills the cost, trial length, channel and version
 * text that the rest reads. refresh sends the balance through the activity's handler for
 * PreferenceHandler to show. applyTrialLock and handleKey work on the activity's preferences and
 * handler.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.preference.CheckBoxPreference;
import android.view.KeyEvent;

import com.mobclick.android.MobclickAgent;
import com.offerwall.OfferWall;

import cn.com.lw.WallpaperActivity;

/**
 * The settings screen's points: the unlock cost, the trial length, the balance from the offers
 * wall and the paid toggles that the trial's end locks.
 */
public class PointManager {
    // the toggles that need the unlock once the trial is over
    static final String[] PAID_KEYS = {"sprite", "rain_mode", "fire_mode", "setBodyAnim"};

    final WallpaperActivity activity;
    public int unlockCost; // in shown points
    /**
     * Trial length in minutes, from the probation_minutes integer resource.
     */
    public int probationMinutes;
    public String channel; // the market the app came from
    /**
     * Already carries the about dialog's prefix, so a version name of 1.0 makes the text end in
     * 1.0.
     */
    public String versionInfo;

    public PointManager(WallpaperActivity activity) {
        this.activity = activity;
    }

    // reads the cost and the trial length from resources, the channel and the version from the manifest
    public void loadState() {
        String packageName = activity.getPackageName();
        Resources r = activity.getResources();
        // Ids are found by name through ResourceLookup; an unknown name gives id 0, for which
        // getInteger throws.
        unlockCost = r.getInteger(ResourceLookup.getResourceId(packageName, "integer", "unlock_cost"));
        probationMinutes = r.getInteger(ResourceLookup.getResourceId(packageName, "integer", "probation_minutes"));
        PackageManager pm = activity.getPackageManager();
        try {
            // The value of the channel meta-data entry on the application tag.
            channel = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getString("channel");
            versionInfo = "    5.当前版本：" + pm.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
            throw new IllegalStateException(e);
        }
    }

    // asks the offers wall for the balance and hands it to the screen at ten times the shown value
    public void refresh() {
        int balance = OfferWall.getPoints(activity);
        // Message 0 with the balance times ten in arg1: 35 points travel as 350 and
        // PreferenceHandler shows 35.
        activity.handler.sendMessage(activity.handler.obtainMessage(0, balance * 10, 0));
    }

    public void openAdPage() {
        OfferWall.showOffers(activity);
    }

    /**
     * pause and resume report the activity's pause and resume to MobclickAgent.
     */
    public void pause() {
        MobclickAgent.onPause(activity);
    }

    public void resume() {
        MobclickAgent.onResume(activity);
    }

    // after the trial the paid toggles stay off until the features are activated
    public void applyTrialLock() {
        // Returns at once when activity.isLocked() answers true, and every toggle stays as it is.
        if (activity.isLocked())
            return;
        // Each key names a string resource whose text is the preference key; setChecked(false) on
        // a CheckBoxPreference also persists false.
        for (String key : PAID_KEYS) {
            ((CheckBoxPreference) activity.findPreference(activity.getString(ResourceLookup.getResourceId(
                    activity.getPackageName(), "string", key)))).setChecked(false);
        }
    }

    // Back leaves the screen, so a pending refresh is dropped
    public void handleKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            release();
    }

    public void release() {
        // A null token removes every pending callback and message of the handler, including a
        // balance from refresh that has not been delivered.
        activity.handler.removeCallbacksAndMessages(null);
    }
}
