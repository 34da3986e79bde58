/*
 * Closes the hint dialog and finishes MainActivity, reached through the OpenLivePickerListener and
 * ShowLiveWallpaperDialogListener that created it.
 */
package unnamed;

import android.content.DialogInterface;

// dismiss dialog and finish activity
class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final OpenLivePickerListener parent;

    DismissAndFinishListener(OpenLivePickerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.parent.activity.finish();
    }
}
