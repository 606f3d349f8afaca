// Stand-in for the Flurry analytics SDK: the served SDK has no onStartSession(Context, String),
// which the game calls. Nothing is sent anywhere; each call is logged under the tag FlurryAgent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session started for " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session ended");
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "event " + eventId);
	}
}
