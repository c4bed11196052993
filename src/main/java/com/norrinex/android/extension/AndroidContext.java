/*
 * Serves as the AIR native extension context: getFunctions maps six short names to FREFunction
 * handlers that the ActionScript side calls to show banners, interstitials and more-apps pages.
 * Interstitials cascade through networks: an AdMob request falls back to InMobi when it fails or
 * is not loaded while a show is pending, and the Chartboost wrapper falls back to its more-apps
 * page. The static chartboostAds.b_exit flag, set when the user confirms exit, is shared by the
 * listeners; those that see an ad end or fail clear it and send a GameStatus ondestroy event.
 * GetInitInfo must run before any function that uses chart, because it creates that wrapper.
 */
package com.norrinex.android.extension;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AndroidContext extends FREContext {
	
	/**
	 * Static, so one InMobi and one AdMob interstitial are shared by every context and reused
	 * across calls; both are created lazily.
	 */
	public static IMInterstitial inmobi_interstitial = null;
	public static InterstitialAd inte = null;
	/**
	 * Set when an AdMob show is requested and cleared after the next load or failure, so the
	 * listener shows or falls back only for a pending request.
	 */
	public static boolean admob_show_interstitial = false;
	public chartboostAds chart = null;
	private  String ads_id = "YOUR_INMOBI_APP_ID";
	
	/**
	 * Banner gravity, read by AndroidBannerAd when the banner is laid out; defaults to bottom
	 * centre until setPosition replaces it.
	 */
	public int adsp = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	
	/**
	 * Each branch that ends an InMobi ad clears b_exit before sending ondestroy, so a second
	 * callback does not send it again.
	 */
	public IMInterstitialListener inmobi_listener = new IMInterstitialListener() {	
		@Override
		public void onDismissInterstitialScreen(IMInterstitial interstitial) {
			if (chartboostAds.b_exit) {
				chartboostAds.b_exit = false;
				dispatchStatusEventAsync("GameStatus", "ondestroy");
			}
		}
		
		@Override
		public void onInterstitialInteraction(IMInterstitial interstitial, Map<String, String> params) { }
		
		@Override
		public void onShowInterstitialScreen(IMInterstitial interstitial) { }
		
		@Override
		public void onLeaveApplication(IMInterstitial interstitial) {
			if (chartboostAds.b_exit) {
				chartboostAds.b_exit = false;
				dispatchStatusEventAsync("GameStatus", "ondestroy");
			}
		}
		
		@Override
		public void onInterstitialLoaded(IMInterstitial interstitial) {
			// Shows only in READY state; any other state is handled like a failure for the exit
			// flow.
			if (inmobi_interstitial != null) {
				IMInterstitial.State state = inmobi_interstitial.getState();
				if (state == IMInterstitial.State.READY) {
					inmobi_interstitial.show();
				} else {
					if (chartboostAds.b_exit) {
						chartboostAds.b_exit = false;
						dispatchStatusEventAsync("GameStatus", "ondestroy");
					}
				}
			}
		}
		
		@Override
		public void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode) {
			if (chartboostAds.b_exit) {
				chartboostAds.b_exit = false;
				dispatchStatusEventAsync("GameStatus", "ondestroy");
			}
		}
	};
	
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String,FREFunction> functionMap = new HashMap<String,
				FREFunction>();
		functionMap.put("w_cbit", new FullAdListener());
		functionMap.put("w_cbha", new ShowHalfAds());
		functionMap.put("w_adpo", new ShowBannerAds());
		functionMap.put("w_admo", new ShowMoreAppAd());
		functionMap.put("w_init", new GetInitInfo());
		functionMap.put("w_over", new SetOverApps());
		return  functionMap;
	}
	
	@Override
	public void dispose() {
		MobclickAgent.onPause(getActivity());
		Chartboost.onPause(getActivity());
		Chartboost.onStop(getActivity());
		Chartboost.onDestroy(getActivity());
		
		MobclickAgent.onKillProcess(getActivity());
	}
	
	/**
	 * If the ad is still in INIT state right after loadInterstitial, a pending exit is completed
	 * at once instead of waiting for a listener callback.
	 */
	public void GetLoadState() {
		if (inmobi_interstitial != null) {
			IMInterstitial.State state = inmobi_interstitial.getState();	
			if (state == IMInterstitial.State.INIT){
				if (chartboostAds.b_exit) {
					chartboostAds.b_exit = false;
					dispatchStatusEventAsync("GameStatus", "ondestroy");
				}
			}
		}
	}
	
	
	public void ShowInterstitial() {
		if (inmobi_interstitial == null) {
			inmobi_interstitial = new IMInterstitial(getActivity(),ads_id);
		}
		// The listener is set again on every call, before loading, so callbacks from this load
		// reach inmobi_listener.
		inmobi_interstitial.setIMInterstitialListener(inmobi_listener);
		inmobi_interstitial.loadInterstitial();
		
		GetLoadState();
	}
	
	/**
	 * AdMob tier of the cascade; a new listener is attached on each call, after loadAd is issued.
	 */
	public void Ads_ShowInterstitial() {
		admob_show_interstitial = true;
		if (inte == null) {
			inte = new InterstitialAd(getActivity());
			inte.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		}
		if (inte != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			inte.loadAd(adRequest);
			AdListener admob_Listener = new AdListener() {
				@Override
				public void onAdLoaded() {
					if (inte.isLoaded() && admob_show_interstitial) {
						inte.show();
					} else {
						// Reached when the ad reports not loaded while a show is pending, so
						// InMobi takes over.
						if (admob_show_interstitial){
							ShowInterstitial();
						}
					}
					admob_show_interstitial = false;
				}
			
				@Override
				public void onAdFailedToLoad(int errorCode) {
					// A pending show falls back to InMobi; with none pending, a pending exit is
					// completed because no ad will appear.
					if (admob_show_interstitial) {
						ShowInterstitial();
					} else {
						if (chartboostAds.b_exit) {
							chartboostAds.b_exit = false;
							dispatchStatusEventAsync("GameStatus", "ondestroy");
						}
					}
					admob_show_interstitial = false;
				}
				
				@Override
				public void onAdClosed() {
					if (chartboostAds.b_exit) {
						chartboostAds.b_exit = false;
						dispatchStatusEventAsync("GameStatus", "ondestroy");
					}
				}
			};
			inte.setAdListener(admob_Listener);
		}
	}
	
	public class ShowHalfAds implements FREFunction {
		@Override
		public FREObject call(FREContext ctx, FREObject[] args) {
			AndroidContext context = (AndroidContext) ctx;
			Random random = new Random();
			// nextInt(3) yields 0, 1 or 2, so InMobi gets about one call in three and Chartboost
			// the other two.
			int randomNum = random.nextInt(3);
			if (randomNum == 0){
				context.ShowInterstitial();
			}else{
				context.chart.DisplayInterstitial();
			}
			return null;
		}
	}
	
	public class ShowMoreAppAd implements FREFunction {
		@Override
		public FREObject call(FREContext ctx, FREObject[] args) {
			Random random = new Random();
			// nextInt(4): 0 goes to the AdMob cascade and 1 to 3 to the Chartboost more-apps page,
			// a one-in-four split.
			int randomNum = random.nextInt(4);
			if (randomNum == 0){
				Ads_ShowInterstitial();
			}else{
				chart.DisplayMore();
			}
			return null;
		}
	}
	
	/**
	 * YES sets b_exit and requests an AdMob interstitial, so ondestroy is sent when that ad closes
	 * or the cascade ends; if no AdMob ad exists yet the event is sent at once. MORE opens
	 * Chartboost's more-apps page without exiting, and NO only closes the dialog.
	 */
	public void DestroyDialog(){
		new AlertDialog.Builder(getActivity()).setMessage("Are you sure to exit this game?")
		.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {	
				chartboostAds.b_exit = true;
				if (inte != null) {
					Ads_ShowInterstitial();
			    } else {
			    	dispatchStatusEventAsync("GameStatus", "ondestroy");
			    }
			}
		}).setNeutralButton("MORE", new DialogInterface.OnClickListener() {
			@Override 
			public void onClick(DialogInterface dialog, int which) {
				chart.DisplayMore();
			}
		}).setNegativeButton("NO", null).show();
	}
	
	public class ShowBannerAds implements FREFunction {
		@Override
		public FREObject call(FREContext ctx, FREObject[] args) {
			try {
				AndroidContext context = (AndroidContext) ctx;
				// args[0] is the position code; it is applied before the banner is built so its
				// onAdLoaded reads the new gravity. A failure while reading the argument is
				// printed and the call still returns null.
				setPosition(args[0].getAsInt());
				new AndroidBannerAd(context);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (FRETypeMismatchException e) {
				e.printStackTrace();
			} catch (FREInvalidObjectException e) {
				e.printStackTrace();
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Codes 0 to 4 pick top-left, top-centre, top-right, bottom-left and bottom-centre; any other
	 * value, negatives included, gives bottom-right.
	 */
	private void setPosition(int adPos){
		switch (adPos) {
		case 0:
			adsp =  Gravity.LEFT | Gravity.TOP;
			break;
		case 1:
			adsp =  Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			break;
		case 2:
			adsp =  Gravity.TOP | Gravity.RIGHT;
			break;
		case 3:
			adsp =  Gravity.LEFT | Gravity.BOTTOM;
			break;
		case 4:
			adsp = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			break;
		default:
			adsp = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		}
	}
	
	/*
	*start Extension 
	*/
	public class FullAdListener implements FREFunction {
		@Override
		public FREObject call(FREContext ctx, FREObject[] args) {
			// Starts at InMobi directly, skipping the AdMob tier.
			ShowInterstitial();
			return null;
		}
	}
	
	public class GetInitInfo implements FREFunction {
		@Override
		public FREObject call(FREContext ctx, FREObject[] args) {
			// Sets up analytics, InMobi and Chartboost, then requests an AdMob interstitial three
			// seconds later through a Handler on the calling thread's looper.
			AndroidContext context = (AndroidContext) ctx;
			AnalyticsConfig.setAppkey("YOUR_UMENG_APP_KEY");
			InMobi.initialize(getActivity(), ads_id);
			chart = new chartboostAds(context);
			
			 new Handler().postDelayed(new Runnable() {
	                @Override
	                public void run() {
	                	Ads_ShowInterstitial();
	                }
	            }, 3000);		
			MobclickAgent.onResume(getActivity());
			return null;
		}
	}
	
	public class SetOverApps implements FREFunction {
		@Override
		public FREObject call(FREContext ctx, FREObject[] args) {
			// Lets Chartboost handle the back press first, otherwise starts the exit flow; the
			// returned value is dropped.
			chart.onBackPressed();
			return null;
		}
	}
	/*
	 * end Extension
	 */
}
