// Stand-in for the Chartboost SDK (an ad service that can't be had here). Caching asks the network and posts
// its result; a cached ad is shown once, as a plain dialog; the lifecycle and settings are only logged.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

import standin.AdStandIn;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static Activity activity;
	private static ChartboostDelegate delegate = new ChartboostDelegate();
	private static final Set<String> interstitials = new HashSet<>();
	private static final Set<String> moreApps = new HashSet<>();
	private static Dialog open;

	/** A start begins with nothing cached. */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		// appId and appSignature only reach the log here; the Chartboost SDK uses them to identify
		// the app to its servers.
		Chartboost.activity = activity;
		interstitials.clear();
		moreApps.clear();
		open = null;
		Log.d(TAG, "started " + appId);
	}

	public static void setImpressionsUseActivities(boolean useActivities) {
		Log.d(TAG, "impressions use activities: " + useActivities);
	}

	public static void setLoggingLevel(CBLogging.Level level) {
		Log.d(TAG, "logging level " + level);
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		Chartboost.delegate = delegate;
	}

	/**
	 * The lifecycle calls only log here, while the Chartboost SDK uses them to track the activity
	 * it shows ads in.
	 */
	public static void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public static void cacheInterstitial(String location) {
		AdStandIn.load(activity, () -> {
			interstitials.add(location);
			delegate.didCacheInterstitial(location);
		}, () -> delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INTERNET_UNAVAILABLE));
	}

	public static void cacheMoreApps(String location) {
		AdStandIn.load(activity, () -> moreApps.add(location), () -> Log.d(TAG, "more apps not cached: offline"));
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static boolean hasMoreApps(String location) {
		return moreApps.contains(location);
	}

	public static void showInterstitial(String location) {
		if (interstitials.remove(location)) {
			open = AdStandIn.show(activity, "Chartboost interstitial", () -> delegate.didDismissInterstitial(location));
		}
	}

	public static void showMoreApps(String location) {
		if (moreApps.remove(location)) {
			open = AdStandIn.show(activity, "Chartboost more apps", () -> delegate.didDismissMoreApps(location));
		}
	}

	/** Closes the Chartboost ad that is open, if any, and tells whether it did. */
	public static boolean onBackPressed() {
		if (open != null && open.isShowing()) {
			open.dismiss();
			return true;
		}
		return false;
	}
}
