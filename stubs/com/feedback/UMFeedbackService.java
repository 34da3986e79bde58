/*
 * Stand-in for the feedback service (com.feedback.UMFeedbackService): opening it logs the request
 * for that screen, nothing more.
 */
package com.feedback;

import android.content.Context;
import android.util.Log;

public class UMFeedbackService {
	public static void openUmengFeedbackSDK(Context context) {
		Log.i("UMFeedbackService", "open feedback from " + context.getClass().getName());
	}
}
