/*
 * Shows nine downsampled drawables as a paged grid that the user swipes horizontally and taps to
 * choose one. The constructor decodes the first image and starts BitmapLoaderThread for the rest.
 * Each finished decode raises loadedCount and triggers a redraw through the handler, and onDraw
 * lays out only the bitmaps loaded so far. Hit rectangles cover one page in view coordinates, and
 * bitmapIndexAt turns a slot on the current page into an array index using the per-page count that
 * onDraw records. Releasing on the pressed slot returns that index as the activity's result and
 * finishes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import cn.com.lw.BitmapActivity;

import java.util.ArrayList;
import java.util.List;

public class BitmapPickerView extends View {
    
    /**
     * Horizontal offset of the current page; it is set to minus pageIndex times the screen width
     * on finger up.
     */
    private float baseX;
    private int bitmapHeight;
    private int bitmapWidth;
    Bitmap[] bitmaps; // bitmaps in this selector
    private Paint dotPaint; // paint for small dot-markers
    
    /**
     * 999 means nothing is highlighted; the matching bitmap is drawn with the translucent
     * alphaPaint.
     */
    private int highlightIndex = 999; // highlighted bitmap	
    /**
     * Holds one Rect per slot that fits on a single page, in view coordinates, so it is indexed by
     * slot rather than by bitmap.
     */
    private List hitRects = new ArrayList(); // locations of the bitmaps on the screen
    
    private float margin; // margin around bitmaps
    private int pageCount; // total # pages
    private int pageIndex; // current page
    private int pressedIndex;
    private float scrollX; // current x-scroll position (in pixels)
    private int scrollState; // pagging in progress (1 = backward, 2 = forward)
    
    // settings
    final BitmapActivity activity; // activity
    /**
     * This is the highest decoded index, not a count: 0 means only bitmaps[0] is ready, and onDraw
     * draws indices 0 through it. It is written by the loader thread, hence volatile.
     */
    volatile int loadedCount; // number of bitmaps loaded
    
    final Resources resources = getResources(); // resources
    private boolean firstPass; // first loading pass
    private float downX; // X position where finger was pressed down (reference X-coord)
    private int chosenBitmap;
    private Paint selectedDotPaint; // paint for large dot-markers
    private Paint alphaPaint; // paint to transluscify images
    
    boolean decodeDone = false;
    Handler handler = new ViewRefreshHandler(this); // handler for refreshing view
    /**
     * Equals the number of bitmaps that fit on one page, because it is the first index onDraw
     * pushes onto a second page; it stays 0 until that happens.
     */
    private int overflowIndex; // page index where overflow occurs

    public BitmapPickerView(BitmapActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // The screen size stored on the activity must be set before loadBitmaps and layoutRects,
        // which both read it.
        activity.display = activity.getWindowManager().getDefaultDisplay();
        activity.screenWidth = activity.display.getWidth();
        // The bottom strip of scaleByWidth(40) is kept free for the page dots.
        activity.screenHeight = (int) (activity.display.getHeight() - activity.scaleByWidth(40));
        
        firstPass = true;
        alphaPaint = new Paint(Paint.DITHER_FLAG);
        alphaPaint.setAlpha(150);
        // Only type 0 fills the bitmaps array here.
        switch (activity.type) {
            case 0:
                loadBitmaps();
                break;
        }

        initPaints();
        layoutRects();
    }

    /**
     * Example: with 6 per page (overflowIndex 6), slot 2 on page 1 maps to bitmap 8. Before the
     * first overflow is recorded, overflowIndex is 0 and the slot number is returned unchanged.
     */
    private int bitmapIndexAt(int viewIndex) {
        return overflowIndex * pageIndex + viewIndex;
    }

    private void loadBitmaps() {
        bitmaps = new Bitmap[9];
        int resId = ResourceLookup.getResourceId(activity.getPackageName(), "drawable", "bg_00");

        // read the bounds first, then decode the first image downsampled
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode only fills outWidth and outHeight and returns no
        // bitmap; the second decode below produces the real one.
        options.inJustDecodeBounds = true;
        bitmaps[0] = BitmapFactory.decodeResource(resources, resId, options);
        options.inJustDecodeBounds = false;
        int height = 100;
        if (activity.type == 0)
            height = 200;
        // inSampleSize is the larger of the two ratios against a 200 pixel target, and at least 1.
        // Example: a 600 by 800 image gives ratios 4 and 3, so it is decoded at a quarter size,
        // 150 by 200.
        int heightRatio = options.outHeight / height;
        int widthRatio = options.outWidth / height;
        if (heightRatio > widthRatio)
            widthRatio = heightRatio;
        if (widthRatio <= 0)
            widthRatio = 1;
        options.inSampleSize = widthRatio;
        bitmaps[0] = BitmapFactory.decodeResource(resources, resId, options);

        // load the others in a background thread with the same options
        BitmapLoaderThread loaderThread = new BitmapLoaderThread(this, resId, options);
        loaderThread.start();


        bitmapWidth = bitmaps[0].getWidth();
        bitmapHeight = bitmaps[0].getHeight();

        int columns = activity.screenWidth / bitmapWidth;
        // Integer arithmetic. Example: a 480 wide screen and 150 wide bitmaps give 3 columns and a
        // margin of (480 - 450) / 3 = 10.
        margin = (activity.screenWidth - bitmapWidth * 3) / columns;
    }

    private void initPaints() {
        dotPaint = new Paint();
        dotPaint.setColor(0xff88ceff);
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        // With a round cap, drawPoint renders each dot as a circle as wide as the stroke: 6
        // pixels, or 8 for the selected page.
        dotPaint.setStrokeWidth(6);
        selectedDotPaint = new Paint();
        selectedDotPaint.set(dotPaint);
        selectedDotPaint.setColor(0xffffda9f);
        selectedDotPaint.setStrokeWidth(8);
    }

    /**
     * Uses the same row wrapping as onDraw but returns at the first row that would pass
     * screenHeight, so only the first page's slots get rectangles. Example: screen 480, bitmap
     * 150, margin 10: left goes 10, 170, 330, then 490 overflows and wraps to a new row at 10.
     */
    private void layoutRects() {
        float left = margin;
        float top = margin;
        for (int i = 0; i < bitmaps.length; i++) {
            if (i > 0) {
                left += bitmapWidth + margin;
                // calculate page count
                int pageIndex = 1;
                // onDraw overwrites pageCount on every frame.
                pageCount = 1 + i;
                if (left + bitmapWidth > activity.screenWidth * pageIndex) {
                    left = margin + activity.screenWidth * (pageIndex - 1);
                    top += bitmapHeight + margin;
                    if (top + bitmapHeight > activity.screenHeight)
                        return;
                }
            }
            hitRects.add(new Rect((int) left, (int) top, (int) left + bitmapWidth, (int) top + bitmapHeight));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // lay out and draw the bitmaps loaded so far

        float left = margin;
        float top = margin;

        int pageIndex = 1;

        // The translate shifts the whole grid by the drag or animation offset; restore comes
        // before the dots so they stay fixed.
        canvas.save();
        canvas.translate(scrollX, 0);

        for (int i = 0; i <= loadedCount; i++) {
            if (i > 0) {
                left += bitmapWidth + margin;
                if (left + bitmapWidth > activity.screenWidth * pageIndex) {

                    top += bitmapHeight + margin;
                    if (top + bitmapHeight > activity.screenHeight) {
                        // record overflow index once
                        if (firstPass) {
                            overflowIndex = i;
                            firstPass = false;
                        }

                        pageIndex++;
                        top = margin;

                    }
                    // Each new page starts one screen width further right, so page n begins at
                    // margin plus (n - 1) screen widths; baseX then brings the current page into
                    // view.
                    left = margin + activity.screenWidth * (pageIndex - 1);
                }
            }

            if (highlightIndex == i)
                canvas.drawBitmap(bitmaps[i], baseX + left, top, alphaPaint);
            else
                canvas.drawBitmap(bitmaps[i], baseX + left, top, null);

        } // end for
        // pageCount ends as the zero-based index of the last page, so there are pageCount + 1 dots
        // and the field pageIndex runs from 0 to pageCount.
        pageCount = pageIndex - 1;

        // Each frame moves scrollX toward 0 by scaleByWidth(20), and redraws until it reaches 0.
        if (scrollState == 1) {
            scrollX -= activity.scaleByWidth(20);
            if (scrollX < 0) {
                scrollX = 0;
                scrollState = 0;
            }
            invalidate();
        } else if (scrollState == 2) {
            scrollX += activity.scaleByWidth(20);
            if (scrollX > 0) {
                scrollX = 0;
                scrollState = 0;
            }
            invalidate();
        }

        canvas.restore();

        // Centres the row of dots. With 3 dots, a 480 width and scaleByWidth(40)=40, they sit at 200,
        // 240 and 280.
        float firstDotX = activity.screenWidth / 2 - (pageCount + 1) / 2.0f * activity.scaleByWidth(40) + activity.scaleByWidth(20);

        for (int i = 0; i < pageCount + 1; i++) {
            // The field pageIndex, not the local page counter, picks the highlighted dot.
            if (this.pageIndex == i) {

                canvas.drawPoint(i * (activity.scaleByWidth(40)) + firstDotX, activity.screenHeight
                        - activity.scaleByWidth(40), selectedDotPaint);

            } else {

                canvas.drawPoint(i * (activity.scaleByWidth(40)) + firstDotX, activity.screenHeight
                        - activity.scaleByWidth(40), dotPaint);

            }
        } 
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {

            // A press outside every slot leaves pressedIndex and highlightIndex as they were.
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                Rect r;
                for (int i = 0; i < hitRects.size(); i++) {
                    r = (Rect) hitRects.get(i);
                    if (r.contains((int) x, (int) y)) {
                            pressedIndex = i;
                            highlightIndex = bitmapIndexAt(i);
                            invalidate();
                        break;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                Rect r = (Rect) hitRects.get(pressedIndex);
                if (!r.contains((int) x, (int) y))
                    highlightIndex = 999;
                // scrollX follows the finger only once it is more than a quarter of bitmapWidth
                // from downX, so small movement during a tap does not shift the grid.
                float dX = x - downX;
                if (Math.abs(dX) > bitmapWidth / 4) {
                    scrollX = dX;
                }
                invalidate();
                break;
            }

            case MotionEvent.ACTION_UP: {
                highlightIndex = 999;
                // A release more than half a screen past a page edge changes page, and scrollX is
                // shifted by a screen width so the animation starts where the content was left.
                // Example: width 480 and scrollX -300 give the next page and scrollX 180, which
                // state 1 then slides down to 0.
                if (-scrollX >= activity.screenWidth / 2 && pageIndex < pageCount) {
                    pageIndex++;
                    scrollX += activity.screenWidth;
                } else if (scrollX >= activity.screenWidth / 2 && pageIndex > 0) {
                    pageIndex--;
                    scrollX -= activity.screenWidth;
                }
                baseX = -pageIndex * activity.screenWidth;
                for (int i = 0; i < hitRects.size(); i++) {
                    Rect r = (Rect) hitRects.get(i);
                    if (r.contains((int) x, (int) y)) {
                        // Only a release on the slot that was pressed chooses a bitmap, and only
                        // if the computed index is inside the array, since the last page can have
                        // empty slots.
                        if (pressedIndex == i) {
                            chosenBitmap = bitmapIndexAt(i);
                            if (chosenBitmap < bitmaps.length) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The calling activity receives the choice in the "type" and
                                // "bitmapNum" extras.
                                bundle.putInt("type", activity.type);
                                bundle.putInt("bitmapNum", chosenBitmap);
                                intent.putExtras(bundle);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                        } // end if should-trigger
                        break;
                    }
                }

                // A positive offset animates down in state 1 and a negative one up in state 2.
                if (scrollX > 0) {
                    scrollState = 1;
                } else if (scrollX < 0)
                    scrollState = 2;

                invalidate();
                break;
            } // end ACTION_UP
        } // end switch

        // Returning true for every event keeps the following MOVE and UP events coming to this
        // view.
        return true;
    }
}
