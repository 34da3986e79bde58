/*
 * Handler on the main looper, so a balance sent by refresh reaches the settings screen's
 * preference on the UI thread. For message 0 it stores arg1 in activity.points and shows a tenth
 * of it: 350 shows 35, and 55 shows 5 through integer division. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.lw.WallpaperActivity;

// takes the refreshed points to the settings screen
public class PreferenceHandler extends Handler {
    final WallpaperActivity activity;

    public PreferenceHandler(WallpaperActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 carries the points in arg1, kept at ten times the shown value.
        if (msg.what == 0) {
            activity.points = msg.arg1;
            activity.integralPreference.setSummary("当前积分：" + msg.arg1 / 10);
        }
    }
}
