// Stand-in for Google's mobile ads SDK's InterstitialAd (an ad service that can't be had here): a load asks
// the network and posts its result; a loaded ad is shown once, as a plain dialog.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import standin.AdStandIn;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener listener = new AdListener() { };
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// A null ad unit id is only logged here; Google's InterstitialAd throws
		// IllegalStateException if loadAd comes before setAdUnitId.
		Log.d("Ads", "loading interstitial " + adUnitId);
		AdStandIn.load(context, () -> {
			loaded = true;
			listener.onAdLoaded();
		}, () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			AdStandIn.show((Activity) context, "AdMob interstitial", () -> listener.onAdClosed());
		}
	}
}
