/*
 * Wraps the Chartboost SDK for one AndroidContext: the constructor starts the SDK with this
 * class's delegate and, when online, caches an interstitial and a more-apps page. Display methods
 * show a cached ad or request one, and the delegate completes deferred shows and the exit flow.
 * Two static flags are shared: cb_show_interstitial marks an interstitial to show once cached, and
 * b_exit, also read by AndroidContext's listeners, marks that dismissing the current ad should
 * lead to the exit step.
 */
package com.norrinex.android.extension;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class chartboostAds {
	
	protected AndroidContext androidContext;
	
	public static boolean b_exit = false;
	public static boolean cb_show_interstitial = false;
	
	private ChartboostDelegate Delegate = new ChartboostDelegate() {
		@Override
		public void didDismissInterstitial(String location) {
		  // Dismissing an ad shown for exit reopens the exit dialog rather than quitting, so the
		  // user confirms again.
		  if (b_exit) {
			  b_exit = false;
			  androidContext.DestroyDialog();
	      }
		}
		
		@Override
		public void didDismissMoreApps(String location) {
			if (b_exit) {
				b_exit = false;
				androidContext.DestroyDialog();
			}
		}
		
		@Override
		public void didCacheInterstitial(String location) {
	    	if (cb_show_interstitial) {
	    		cb_show_interstitial = false;
	    		Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
			}
		}
		@Override
		public	void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
		    // When a requested interstitial fails to load, the more-apps page is tried instead.
		    if (cb_show_interstitial) {
		    	cb_show_interstitial = false;
		    	DisplayMore();
			}
			super.didFailToLoadInterstitial(location, error);
		}		
	};
	
	public void Chartboostinit() {
		Chartboost.startWithAppId(androidContext.getActivity(), "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.setImpressionsUseActivities(true);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(Delegate);
		// The SDK create, start and resume calls are made here; AndroidContext.dispose makes the
		// matching pause, stop and destroy calls.
		Chartboost.onCreate(androidContext.getActivity());
        Chartboost.onStart(androidContext.getActivity());
        Chartboost.onResume(androidContext.getActivity());	
        
		if (isNetworkConnected()) {
			Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
			Chartboost.cacheMoreApps(CBLocation.LOCATION_DEFAULT);
		}
	}
	
	public chartboostAds(AndroidContext context) {
		androidContext = context;
		Chartboostinit();
	}
	
	public void DisplayInterstitial() {
		if (Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT)) {
			Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
		}else{
			// With nothing cached, the show is marked pending for didCacheInterstitial; when
			// offline the flag stays set until a later cache completes.
			cb_show_interstitial = true;
			if (isNetworkConnected()) {
				Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
			}
		}
	}
	
	/**
	 * Falls back to an interstitial when no more-apps page is cached; with neither, nothing is
	 * shown.
	 */
	public void DisplayMore(){
		if (Chartboost.hasMoreApps(CBLocation.LOCATION_DEFAULT)) {
			Chartboost.showMoreApps(CBLocation.LOCATION_DEFAULT);
		} else if (Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT)) {
			Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
		}
	}

	public Boolean onBackPressed() {
		// Returns true when Chartboost handled the back press itself; otherwise sets b_exit, shows
		// an interstitial, a more-apps page or, with neither cached, the exit dialog, and returns
		// false.
		if (Chartboost.onBackPressed()) return true;
	    else {
		    if (Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT)){
		    	b_exit = true;
				Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
			} else if (Chartboost.hasMoreApps(CBLocation.LOCATION_DEFAULT)) {
				b_exit = true;
				Chartboost.showMoreApps(CBLocation.LOCATION_DEFAULT);
			} else {
				b_exit = true;
				androidContext.DestroyDialog();
			}
		    return false;
        }
	}
	
	public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) androidContext.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network gives false.
        return ni != null && ni.isConnectedOrConnecting();
    }
}
