/*
 * Dialog button handler that dismisses the activation dialog without touching points or
 * preferences, so the balance and the unlock flag stay as they were.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.WallpaperActivity;

// the activation dialog's "取消": only closes the dialog, nothing is spent
public class ActivateCancelListener implements DialogInterface.OnClickListener {
    final WallpaperActivity activity;

    public ActivateCancelListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
