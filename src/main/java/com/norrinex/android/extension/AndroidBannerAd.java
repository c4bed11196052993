/*
 * Creates an AdMob banner for the activity of the given AndroidContext and adds it to the screen
 * once it loads, sized 320 by 50 density-independent pixels and placed by the context's adsp
 * gravity. The banner and the view added to the layout are held in static fields, so all instances
 * share one banner. Creating a new one first tears down the old one, and DeleteAdsView destroys it
 * and detaches it from its parent.
 */
package com.norrinex.android.extension;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidBannerAd {

	protected AndroidContext acxt;
	public static AdView bView = null;
	public static View mview = null;

	public AndroidBannerAd(AndroidContext context) {
		acxt = context;
		CreateBannerads();
	}
	
	public void DeleteAdsView(){
		if (bView != null) {
			bView.destroy();
			if (mview != null)
				((ViewGroup) mview.getParent()).removeView(mview);
			bView = null;
			mview = null;
		}
	}

	private String ban_id = "YOUR_ADMOB_BANNER_UNIT_ID";

	public void CreateBannerads() {
		// A banner that is still loading is destroyed too; mview is set only once it is in the layout.
		if (bView != null)
			DeleteAdsView();

		bView = new AdView(acxt.getActivity());
		bView.setAdSize(AdSize.BANNER);
		bView.setAdUnitId(ban_id);
		bView.loadAd(new AdRequest.Builder().build());
		AdListener admob_listener = new AdListener() {
			@Override
			public void onAdLoaded() {
				// mview is set once the view is added, so later onAdLoaded calls for this banner
				// do not add it a second time.
				if (mview == null){
					int diWidth = 320;
					int diHeight = 50;
					final float density = acxt.getActivity().getResources().getDisplayMetrics().density;
					// Example: at density 2.0 the banner is 640 by 100 pixels; the int cast
					// truncates any fraction.
					final FrameLayout.LayoutParams imLayoutParams = new FrameLayout.LayoutParams(
							(int) (diWidth * density),
							(int) (diHeight * density));
					imLayoutParams.gravity = acxt.adsp;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
						bView.setAlpha(0.8f);
					}
					acxt.getActivity().addContentView(bView, imLayoutParams);
					bView.setVisibility(View.VISIBLE);
					mview = bView;
				}
			}
			@Override
			public void onAdFailedToLoad(int errorCode) { }
		};
		bView.setAdListener(admob_listener);
	}
}
