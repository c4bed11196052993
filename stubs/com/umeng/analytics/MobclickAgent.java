// Stand-in for Umeng's analytics MobclickAgent (a service whose server can't be had here): sessions are
// timed and logged with the app key instead of being sent.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static long sessionStart = -1;

	public static void onResume(Context context) {
		sessionStart = SystemClock.elapsedRealtime();
		Log.i(TAG, "session started, app key " + AnalyticsConfig.appkey);
	}

	public static void onPause(Context context) {
		if (sessionStart >= 0) {
			Log.i(TAG, "session ended after " + (SystemClock.elapsedRealtime() - sessionStart) + " ms, app key "
					+ AnalyticsConfig.appkey);
			sessionStart = -1;
		}
	}

	public static void onKillProcess(Context context) {
		// Only logs here; Umeng's MobclickAgent saves the recorded session data before the process
		// ends.
		Log.i(TAG, "recorded data saved");
	}
}
