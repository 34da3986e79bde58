/*
 * Drives BitmapActivity under Robolectric on a 320x470 screen. Each test opens the activity and
 * takes the picker view, the first child of the content root. It waits for the thumbnails to load,
 * then feeds the view MotionEvents directly and reads the result the activity sets. Swipes run
 * horizontally at y 100, and a tap is a down then an up at one point, so the slot hit follows from
 * x and y alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.com.lw.BitmapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The background picker on a 320x470 screen: 100x200 thumbnails, six to a page. */
@RunWith(RobolectricTestRunner.class)
public class BitmapActivityTest {
	/**
	 * Rebuilt for every test by open, so no test sees another's page or result.
	 */
	private BitmapActivity activity;
	private BitmapPickerView grid;

	@Before
	public void open() throws InterruptedException {
		activity = Robolectric.buildActivity(BitmapActivity.class).setup().get();
		grid = (BitmapPickerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Polls every 25 ms, for at most 400 rounds (10 s), until loadedCount reaches 8; if it
		// never does, the loop still ends and the asserts that follow fail.
		for (int i = 0; i < 400 && grid.loadedCount < 8; i++)
			Thread.sleep(25);
		// Runs the tasks queued on Robolectric's paused main looper before the view is drawn or
		// touched.
		shadowOf(Looper.getMainLooper()).idle();
		grid.draw(new Canvas());
	}

	private void touch(int action, float x, float y) {
		grid.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void swipe(float fromX, float toX) {
		touch(MotionEvent.ACTION_DOWN, fromX, 100);
		touch(MotionEvent.ACTION_MOVE, toX, 100);
		touch(MotionEvent.ACTION_UP, toX, 100);
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void aTapReturnsTheBackgroundsNumber() {
		assertEquals(9, grid.bitmaps.length);
		for (Bitmap bitmap : grid.bitmaps)
			assertEquals(200, bitmap.getHeight());

		swipe(300, 200); // less than half the screen: the page stays
		// Page 0 still shows, so with 100-wide thumbnails x 150 falls in the second column and y
		// 100 in the first row: slot 1, number 1.
		tap(150, 100);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("bitmapNum", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aSwipePastHalfTheScreenTurnsThePage() {
		// The 200 px move is more than half of the 320-wide screen, so page 2 shows, and its slots
		// number from 6.
		swipe(300, 100);
		// Slot 3 of page 2 would be number 6 + 3 = 9, past the last of the nine bitmaps (0 to 8).
		tap(50, 300); // the fourth slot of the second page holds nothing
		assertFalse(activity.isFinishing());
		// x 260 is the third column and y 100 the first row, so the number is 6 + 2 = 8.
		tap(260, 100);
		// Queued main-looper tasks run before the result intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, shadowOf(activity).getResultIntent().getIntExtra("bitmapNum", -1));
	}
}
