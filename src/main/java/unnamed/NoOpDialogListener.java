/*
 * Dialog button listener whose click does nothing; it only keeps the MainActivity passed in.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.MainActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    
    public NoOpDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
    
}
