package unnamed;

import android.os.Handler;
import android.os.Message;

// set for the picker view, redraws the image picker
// when message 1 arrives
class ViewRefreshHandler extends Handler {
    final BitmapPickerView view;

    ViewRefreshHandler(BitmapPickerView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 is the only one handled. Others are dropped.
        switch (msg.what) {
            case 1:
                // The loader thread sends message 1 after each bitmap, and this redraw then runs
                // on the handler's thread.
                view.invalidate();
                break;
        }
    }
}
