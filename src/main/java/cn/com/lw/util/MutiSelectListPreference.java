/*
 * Lets several list entries be chosen and stores their entry values as one string joined by the
 * separator. Building the dialog turns the stored string into one checked flag per entry value,
 * and each click updates its flag. Closing joins the flagged values in entry order and stores the
 * result when the dialog was confirmed and the change listener accepts it.
 */
package cn.com.lw.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.List;

/**
 * A list of which several entries can be chosen. The chosen entry values are stored as one string,
 * joined with ",,", such as "0,,1,,2,,3".
 */
public class MutiSelectListPreference extends ListPreference implements DialogInterface.OnMultiChoiceClickListener {
	private static final String SEPARATOR = ",,";
	/**
	 * One flag per entry value, in the same order. onPrepareDialogBuilder rebuilds it, so onClick
	 * and onDialogClosed work on the flags of the dialog just shown.
	 */
	private boolean[] checked;

	public MutiSelectListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each chosen set goes to this listener's onPreferenceChange, and is kept only where it answers
	 * true.
	 */
	public void setOnChangeListener(OnPreferenceChangeListener listener) {
		setOnPreferenceChangeListener(listener);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		CharSequence[] values = getEntryValues();
		// "0,,1,,2,,3" splits to 0, 1, 2 and 3; matching is by exact string, so "1" does not match
		// "10".
		List<String> chosen = Arrays.asList(String.valueOf(getValue()).split(SEPARATOR));
		checked = new boolean[values.length];
		for (int i = 0; i < values.length; i++)
			checked[i] = chosen.contains(values[i].toString());
		builder.setMultiChoiceItems(getEntries(), checked, this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checked[which] = isChecked;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		StringBuilder picked = new StringBuilder();
		CharSequence[] values = getEntryValues();
		for (int i = 0; i < values.length; i++) {
			// The separator goes only between values: flags set for 1 and 3 give "1,,3", and no
			// flag set gives an empty string.
			if (checked[i])
				picked.append(picked.length() == 0 ? "" : SEPARATOR).append(values[i]);
		}
		if (positiveResult && callChangeListener(picked.toString()))
			setValue(picked.toString());
	}
}
