/*
 * Dialog button handler that dismisses the points dialog passed to onClick, leaving the balance
 * untouched.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.WallpaperActivity;

// the points dialog's "返回": only closes the dialog
public class PointsCancelListener implements DialogInterface.OnClickListener {
    final WallpaperActivity activity;

    public PointsCancelListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
