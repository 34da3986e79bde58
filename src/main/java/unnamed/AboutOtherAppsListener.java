/*
 * Dialog button handler that starts a view intent on a market search URI whose query is the app's
 * own package name; the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.com.lw.WallpaperActivity;

// the about dialog's "作者其他应用": searches the market for the apps under this package name
public class AboutOtherAppsListener implements DialogInterface.OnClickListener {
    final WallpaperActivity activity;

    public AboutOtherAppsListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + activity.getPackageName())));
    }
}
