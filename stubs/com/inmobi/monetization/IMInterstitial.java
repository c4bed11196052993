// Stand-in for the InMobi SDK's IMInterstitial (an ad service that can't be had here): a load asks the
// network and posts its result; a READY ad is shown as a plain dialog, and closing it makes it INIT again.
package com.inmobi.monetization;

import android.app.Activity;

import standin.AdStandIn;

public class IMInterstitial {
	public enum State {
		INIT, LOADING, READY, ACTIVE
	}

	private final Activity activity;
	private State state = State.INIT;
	private IMInterstitialListener listener;

	public IMInterstitial(Activity activity, String appId) {
		// appId is ignored here, whereas InMobi's IMInterstitial loads ads for that app.
		this.activity = activity;
	}

	public State getState() {
		return state;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	/** Offline, no load gets under way and the state stays INIT. */
	public void loadInterstitial() {
		if (AdStandIn.load(activity, () -> {
			state = State.READY;
			listener.onInterstitialLoaded(this);
		}, () -> listener.onInterstitialFailed(this, IMErrorCode.NETWORK_ERROR))) {
			state = State.LOADING;
		}
	}

	public void show() {
		if (state == State.READY) {
			state = State.ACTIVE;
			AdStandIn.show(activity, "InMobi interstitial", () -> {
				state = State.INIT;
				listener.onDismissInterstitialScreen(this);
			});
			listener.onShowInterstitialScreen(this);
		}
	}
}
