/*
 * Dialog button handler for the launcher screen's description dialog; it opens the feedback SDK's
 * screen for that activity and ignores the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.feedback.UMFeedbackService;

import cn.com.lw.MainActivity;

// the description dialog's "提点意见": opens feedback, as menu item 2 does
public class DescriptionFeedbackListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public DescriptionFeedbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UMFeedbackService.openUmengFeedbackSDK(activity);
    }
}
