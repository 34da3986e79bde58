/*
 * Dialog button handler for the locked-features notice; it dismisses the dialog passed to onClick,
 * whatever button index comes with it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.WallpaperActivity;

// the notice about the locked features: "确定" closes it
public class LockNoticeOkListener implements DialogInterface.OnClickListener {
    final WallpaperActivity activity;

    public LockNoticeOkListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
