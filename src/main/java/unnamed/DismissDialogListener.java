/*
 * Closes the clicked dialog and does nothing more; it is the neutral button of
 * ShowLiveWallpaperDialogListener's dialog.
 */
package unnamed;

import android.content.DialogInterface;

//dismiss the contaier dialog
class DismissDialogListener implements DialogInterface.OnClickListener {
    final ShowLiveWallpaperDialogListener parent;

    DismissDialogListener(ShowLiveWallpaperDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
