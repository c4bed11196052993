// Stand-in for Google's mobile ads SDK's AdView (an ad service that can't be had here): a banner that is a
// plain solid placeholder; a load asks the network and posts its result.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import standin.AdStandIn;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;
	private AdListener listener = new AdListener() { };

	public AdView(Context context) {
		super(context);
		// A plain green View here, where Google's AdView is a ViewGroup that holds the loaded ad.
		setBackgroundColor(Color.rgb(46, 125, 50));
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.d("Ads", "loading " + adSize.width + "x" + adSize.height + " banner " + adUnitId);
		AdStandIn.load(getContext(), () -> listener.onAdLoaded(),
				() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
	}

	/** Releases the ad: a load still pending is dropped; the view stays where it was added. */
	public void destroy() {
		listener = new AdListener() { };
	}
}
