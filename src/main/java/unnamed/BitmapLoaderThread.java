/*
 * Decodes bitmaps 1 onward into the view's array off the UI thread, using the options that sized
 * the first one. After each decode it stores that index in loadedCount and posts message 1 so the
 * view's handler redraws.
 */
package unnamed;

import android.graphics.BitmapFactory;

// thread for loading the remaining bitmaps from resources in the background
class BitmapLoaderThread extends Thread {
    final BitmapPickerView view; 
    final int resourceBase; 
    final BitmapFactory.Options decodeOptions;
    
    BitmapLoaderThread(BitmapPickerView view, int resourceBase, BitmapFactory.Options decodeOptions) {
        this.view = view;
        this.resourceBase = resourceBase;
        this.decodeOptions = decodeOptions;

    }

    @Override
    public void run() {
        //load remaining images
        for (int i = 1; i < view.bitmaps.length; i++) {

            // The id is bg_00's id plus i, so these drawables need consecutive resource ids.
            view.bitmaps[i] = BitmapFactory.decodeResource(view.resources, resourceBase + i, decodeOptions);
            view.loadedCount = i;
            view.handler.sendEmptyMessage(1);

        }

    }

}
