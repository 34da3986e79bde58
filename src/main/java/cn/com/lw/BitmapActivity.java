/*
 * Shows a bitmap picker view over a blurred background and stores the intent's "type" extra
 * (default 0) in the type field, with a helper that scales sizes from a 480-pixel-wide reference.
 */
package cn.com.lw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;

import unnamed.BitmapPickerView;

public class BitmapActivity extends Activity {
	public int screenWidth;
	public Display display;
	public int screenHeight;
	
	
	public float scaleByWidth(float base) {
		// Scales a length designed for a 480-pixel-wide screen: base 100 on a 720-wide screen
		// gives 150. screenWidth must be set first, and while it is 0 every result is 0.
		return (float) (screenWidth * base / 480.0);

	}
	
	public int type = 0;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		Intent it = getIntent();
		type = it.getIntExtra("type", 0);
		

		setContentView(new BitmapPickerView(this, this));
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
}
