/*
 * On click, starts WallpaperActivity from MainActivity with an explicit intent that has no extras,
 * without finishing MainActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.lw.MainActivity;
import cn.com.lw.WallpaperActivity;

public class OpenWallpaperActivityListener implements View.OnClickListener {
    final MainActivity activity;

    public OpenWallpaperActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, WallpaperActivity.class);
        activity.startActivity(i);
    }
    
}
