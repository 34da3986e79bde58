/*
 * Edits one int with a seek bar in a dialog, from 0 to max. onSetInitialValue fills value from the
 * persisted int or the default, and each new dialog view starts its bar there. keep stores the
 * bar's result on a confirmed, accepted close; ColorPickerPreference reuses value and keep with
 * its own bars.
 */
package cn.com.lw.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * A whole number picked with a seek bar in a dialog, from 0 to the android:max attribute, and
 * stored as an int.
 */
public class SeekBarPreference extends DialogPreference {
	/**
	 * Read once from the max attribute in the Android namespace; 100 when the attribute is absent.
	 */
	private final int max;
	/**
	 * Package-private so ColorPickerPreference can read it; after each accepted change it matches
	 * the stored int.
	 */
	int value;
	private SeekBar seekBar;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
	}

	/**
	 * Each picked value goes to this listener's onPreferenceChange, and is kept only where it answers
	 * true.
	 */
	public void setOnChangeListener(OnPreferenceChangeListener listener) {
		setOnPreferenceChangeListener(listener);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// On restore, the current value, which is 0 until set, is the fallback when nothing is
		// persisted; otherwise the default from onGetDefaultValue is stored and kept.
		if (restorePersistedValue)
			value = getPersistedInt(value);
		else
			persistInt(value = (Integer) defaultValue);
	}

	@Override
	protected View onCreateDialogView() {
		seekBar = new SeekBar(getContext());
		seekBar.setMax(max);
		seekBar.setProgress(value);
		return seekBar;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		keep(positiveResult, seekBar.getProgress());
	}

	// stores the picked value where the dialog was confirmed and the listener lets it through
	void keep(boolean positiveResult, int picked) {
		// callChangeListener answers true when no listener is set, so then every confirmed pick is
		// stored; a cancelled dialog leaves value and the stored int as they were.
		if (positiveResult && callChangeListener(picked)) {
			value = picked;
			persistInt(picked);
		}
	}
}
