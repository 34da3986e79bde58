/*
 * Dialog button handler that opens the feedback SDK's screen for the settings activity it was
 * built with; AlertDialog buttons close their dialog on their own.
 */
package unnamed;

import android.content.DialogInterface;

import com.feedback.UMFeedbackService;

import cn.com.lw.WallpaperActivity;

// the about dialog's "提点意见": opens feedback
public class AboutFeedbackListener implements DialogInterface.OnClickListener {
    final WallpaperActivity activity;

    public AboutFeedbackListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UMFeedbackService.openUmengFeedbackSDK(activity);
    }
}
