/*
 * Stand-in for the offers wall, the ad service that credits points for installing other apps. It
 * keeps the balance in the app's own preferences: 0 until a test's own call to awardPoints, and
 * spending takes from it. Opening its page logs the request.
 */
package com.offerwall;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class OfferWall {
	private static final String TAG = "OfferWall";

	private static SharedPreferences balance(Context context) {
		return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
	}

	public static int getPoints(Context context) {
		return balance(context).getInt("points", 0);
	}

	/** Only tests call this: no offer is installed here. */
	public static void awardPoints(Context context, int points) {
		balance(context).edit().putInt("points", getPoints(context) + points).commit();
	}

	/** Takes the points from the balance; false, and nothing taken, where it holds too few. */
	public static boolean spendPoints(Context context, int points) {
		int left = getPoints(context) - points;
		return left >= 0 && balance(context).edit().putInt("points", left).commit();
	}

	public static void showOffers(Context context) {
		Log.i(TAG, "show offers from " + context.getClass().getName());
	}
}
