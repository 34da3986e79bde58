/*
 * Confirms an activation. It asks the offers wall to spend cost points; on success it writes true
 * under key and toasts, and otherwise it toasts the failure. Either way the activity then re-syncs
 * the shown balance.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.offerwall.OfferWall;

import cn.com.lw.WallpaperActivity;

// the activation dialog's "确定": spends the points and unlocks the features under the key
public class ActivateConfirmListener implements DialogInterface.OnClickListener {
    final WallpaperActivity activity;
    final SharedPreferences preferences;
    final String key;
    final int cost; // in shown points

    public ActivateConfirmListener(WallpaperActivity activity, SharedPreferences preferences, String key, int cost) {
        this.activity = activity;
        this.preferences = preferences;
        this.key = key;
        this.cost = cost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The offers wall refuses to spend more than the balance, and then nothing is unlocked.
        if (OfferWall.spendPoints(activity, cost)) {
            // commit writes at once, so the unlock flag is stored before the toast and the balance
            // refresh; with 35 points and a cost of 30, 5 remain.
            preferences.edit().putBoolean(key, true).commit();
            activity.showToast("激活成功");
        } else {
            activity.showToast("积分不足，激活失败");
        }
        // Runs after both outcomes, so the screen's balance matches the offers wall.
        activity.syncPoints();
    }
}
