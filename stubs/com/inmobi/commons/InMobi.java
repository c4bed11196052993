// Stand-in for the InMobi SDK's InMobi (an ad service that can't be had here): initialising is only logged.
package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

public class InMobi {
	public static void initialize(Activity activity, String appId) {
		Log.d("InMobi", "initialized " + appId);
	}
}
