/*
 * When the view is clicked, shows a warning dialog with two choices. The positive button goes on
 * to OpenLivePickerListener, and the neutral one only closes the dialog through
 * DismissDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.com.lw.MainActivity;

//show live wallpaper dialog
public class ShowLiveWallpaperDialogListener implements View.OnClickListener {
    final MainActivity activity;

    public ShowLiveWallpaperDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The shared activity.dialog field keeps a second dialog from opening while one is
        // visible.
        if (activity.dialog == null || !activity.dialog.isShowing()) {
            AlertDialog.Builder liveWallpaperDialogBuilder = new AlertDialog.Builder(activity);
        
            liveWallpaperDialogBuilder.setTitle("提示");
            liveWallpaperDialogBuilder.setMessage("如果您已将本壁纸设置为当前桌面动态壁纸后，请不要从此处进入，以免发生错误。您可以从【MENU】->【壁纸】->【动态壁纸】进入设置。");
            liveWallpaperDialogBuilder.setPositiveButton("未设置为当前动态壁纸点此进入", new OpenLivePickerListener(this))
                    .setNeutralButton("已设置为当前动态壁纸取消进入", new DismissDialogListener(this));
            activity.dialog = liveWallpaperDialogBuilder.create();
            activity.dialog.show();
        }

    }

}
