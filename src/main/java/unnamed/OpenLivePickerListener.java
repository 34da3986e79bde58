/*
 * Handles the positive button of the dialog from ShowLiveWallpaperDialogListener by opening the
 * system live wallpaper picker. It looks up the picker package, launches the first activity that
 * package declares by explicit component, and finishes MainActivity. Any exception on that path
 * shows a hint dialog instead, and that dialog's button also finishes MainActivity through
 * DismissAndFinishListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

//open live wallpaper picker (if possible)
class OpenLivePickerListener implements DialogInterface.OnClickListener {
    final ShowLiveWallpaperDialogListener parent;

    OpenLivePickerListener(ShowLiveWallpaperDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closed first, so the hint below can show when the picker is missing.
        dialog.dismiss();
        try {
            // GET_ACTIVITIES is needed to fill packageInfo.activities; a package that is not
            // installed throws NameNotFoundException, which is caught below.
            PackageInfo packageInfo = parent.activity.getPackageManager().getPackageInfo("com.android.wallpaper.livepicker", PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activityInfo = packageInfo.activities;
            String activityName = activityInfo[0].name;
            Intent launchIntent = new Intent();
            launchIntent.setAction(Intent.ACTION_VIEW);
            launchIntent.setComponent(new ComponentName("com.android.wallpaper.livepicker", activityName));
            parent.activity.startActivity(launchIntent);
            parent.activity.finish();
        } catch (Exception e) {
            // The hint is stored in activity.dialog, so other handlers that check it will not open
            // a second dialog over it.
            if (parent.activity.dialog == null || !parent.activity.dialog.isShowing()) {
                AlertDialog.Builder liveWallpaperDialogBuilder = new AlertDialog.Builder(parent.activity);
                
                liveWallpaperDialogBuilder.setTitle("小提示");
                liveWallpaperDialogBuilder.setMessage("【MENU】->【壁纸】->【动态壁纸】里即可设置动态壁纸。");
                liveWallpaperDialogBuilder.setPositiveButton("确定", new DismissAndFinishListener(this));
                parent.activity.dialog = liveWallpaperDialogBuilder.create();
                parent.activity.dialog.show();
            }
            
        }
    }
}
