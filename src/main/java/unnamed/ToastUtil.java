/*
 * Shows a short toast at once and hands it back to the caller.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    // makes a short toast, shows it and returns it
    public static Toast makeText(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
