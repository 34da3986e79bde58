/*
 * Edits an ARGB colour with four seek bars, reusing SeekBarPreference's value and keep. Building
 * the dialog splits the inherited int into one byte per bar. Closing packs the bars back into one
 * int and hands it to keep, which stores it only when the dialog was confirmed and the listener
 * accepts it.
 */
package cn.com.lw.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour picked in a dialog with one seek bar for each of alpha, red, green and blue, and stored
 * as an ARGB int.
 */
public class ColorPickerPreference extends SeekBarPreference {
	/**
	 * Index 0 is alpha and 3 is blue, matching the shift 24 - 8 * i; the bars are made anew each
	 * time the dialog view is built.
	 */
	private final SeekBar[] channels = new SeekBar[4];

	public ColorPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < channels.length; i++) {
			channels[i] = new SeekBar(getContext());
			channels[i].setMax(255);
			// alpha is the highest byte, blue the lowest
			channels[i].setProgress((value >>> (24 - 8 * i)) & 0xff);
			layout.addView(channels[i]);
		}
		return layout;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		int picked = 0;
		// Each bar shifts in one more byte, so a=0xff, r=0x10, g=0xcc, b=0xff packs to 0xff10ccff.
		for (SeekBar channel : channels)
			picked = (picked << 8) | channel.getProgress();
		keep(positiveResult, picked);
	}
}
