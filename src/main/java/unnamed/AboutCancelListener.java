/*
 * Dialog button handler that dismisses the dialog passed to onClick, whatever button index comes
 * with it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.WallpaperActivity;

// the about dialog's "返回": only closes the dialog
public class AboutCancelListener implements DialogInterface.OnClickListener {
    final WallpaperActivity activity;

    public AboutCancelListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
