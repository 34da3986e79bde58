/*
 * Dialog button handler that asks the activity's PointManager to show the offers wall page; the
 * button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.WallpaperActivity;

// the points dialog's "免费获取积分": opens the offers page
public class PointsFreeListener implements DialogInterface.OnClickListener {
    final WallpaperActivity activity;

    public PointsFreeListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pointManager.openAdPage();
    }
}
