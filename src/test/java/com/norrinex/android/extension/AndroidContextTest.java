package com.norrinex.android.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Each job reached as AIR reaches it: through the functions of the context that the extension creates. */
@RunWith(RobolectricTestRunner.class)
public class AndroidContextTest {
	/**
	 * Exactly one ondestroy event, in the code/level form that FREContext records.
	 */
	private static final List<String> ONDESTROY = Arrays.asList("GameStatus/ondestroy");

	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() {
		// The first commit keeps its ads and flags in statics, which outlive a test.
		AndroidContext.inmobi_interstitial = null;
		AndroidContext.inte = null;
		AndroidContext.admob_show_interstitial = false;
		chartboostAds.b_exit = false;
		chartboostAds.cb_show_interstitial = false;
		AndroidBannerAd.bView = null;
		AndroidBannerAd.mview = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = new AndroidExtention().createContext("");
		// The functions reach the activity through the context, so this must come before any call.
		context.setActivity(activity);
	}

	private void call(String name, FREObject... args) {
		// An unregistered name yields a NullPointerException; the FREObject returned is ignored.
		context.getFunctions().get(name).call(context, args);
	}

	private static void idle(long ms) {
		// Advances the looper clock by ms and runs whatever falls due: after w_init, idle(2900)
		// still leaves the 3000 ms AdMob request pending.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private void goOffline() {
		// With no active network, each ad load posts its failure callback instead of its success.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	/** The title, or an alert's message, of the dialog showing; null when none is. */
	private static String showing() {
		// Once the latest dialog is dismissed this reports none, even if an earlier dialog is
		// still open.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		return String.valueOf(dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage()
				: shadowOf(dialog).getTitle());
	}

	/** The user closes the dialog showing. */
	private static void close() {
		ShadowDialog.getLatestDialog().dismiss();
		// Dismissing runs the ad's closed callback; idling lets whatever that callback posts run
		// before the test goes on.
		idle(100);
	}

	/** w_init, then the user closes the AdMob interstitial that it brings after 3000 ms. */
	private void init() {
		call("w_init");
		idle(3000);
		assertEquals("AdMob interstitial", showing());
		close();
	}

	private List<View> banners() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		List<View> banners = new ArrayList<>();
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdView) {
				banners.add(content.getChildAt(i));
			}
		}
		return banners;
	}

	@Test
	public void initCachesChartboostStartsUmengAndAsksAdMobAfter3000ms() {
		call("w_init");
		idle(2900);
		assertTrue(Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT));
		assertTrue(Chartboost.hasMoreApps(CBLocation.LOCATION_DEFAULT));
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.contains("YOUR_UMENG_APP_KEY"));
		assertNull(showing());
		idle(100);
		assertEquals("AdMob interstitial", showing());
	}

	@Test
	public void cbitShowsTheInMobiInterstitial() {
		call("w_cbit");
		idle(100);
		assertEquals("InMobi interstitial", showing());
		assertEquals(IMInterstitial.State.ACTIVE, AndroidContext.inmobi_interstitial.getState());
	}

	@Test
	public void disposeEndsTheUmengSessionAndStopsChartboost() {
		call("w_init");
		// Clearing the logs left by w_init makes index 0 the line written by dispose.
		ShadowLog.clear();
		context.dispose();
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.startsWith("session ended"));
		assertEquals("recorded data saved", ShadowLog.getLogsForTag("MobclickAgent").get(1).msg);
		List<String> chartboost = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost")) {
			chartboost.add(item.msg);
		}
		assertEquals(Arrays.asList("onPause", "onStop", "onDestroy"), chartboost);
	}

	@Test
	public void cbhaShowsInMobiOrChartboostCachedOrOnceCached() {
		init();
		boolean inmobi = false, cached = false, uncached = false;
		// Which network a call picks varies, so the loop runs until InMobi, a cached Chartboost ad
		// and an uncached one have each shown, at most 200 calls.
		for (int i = 0; i < 200 && !(inmobi && cached && uncached); i++) {
			call("w_cbha");
			// Read before idling: a cached Chartboost ad shows at once, while InMobi and a freshly
			// loaded Chartboost ad show only once their load is posted.
			String atOnce = showing();
			idle(100);
			if ("InMobi interstitial".equals(showing())) {
				assertNull(atOnce);
				inmobi = true;
			} else {
				assertEquals("Chartboost interstitial", showing());
				// Only the first Chartboost call finds the ad cached by w_init.
				assertEquals(cached ? null : "Chartboost interstitial", atOnce);
				// True from the second Chartboost call on, which found nothing cached.
				uncached |= cached;
				cached = true;
			}
			close();
		}
		assertTrue(inmobi && cached && uncached);
	}

	@Test
	public void admoShowsAdMobOrChartboostMoreApps() {
		init();
		boolean admob = false;
		List<String> chartboost = new ArrayList<>();
		// Runs until AdMob has shown and some call went the other way, at most 200 calls; a call
		// that showed nothing records null.
		for (int i = 0; i < 200 && !(admob && !chartboost.isEmpty()); i++) {
			call("w_admo");
			idle(100);
			if ("AdMob interstitial".equals(showing())) {
				admob = true;
			} else {
				chartboost.add(showing());
			}
			if (showing() != null) {
				close();
			}
		}
		assertTrue(admob);
		// More-apps is used up at once; then the cached interstitial stands in for it, then nothing.
		for (int i = 0; i < chartboost.size(); i++) {
			assertEquals(i == 0 ? "Chartboost more apps" : i == 1 ? "Chartboost interstitial" : null, chartboost.get(i));
		}
	}

	@Test
	public void overFromTheBackKeyToOndestroy() {
		init();
		call("w_over");
		// Shown without idling, since w_init left this ad cached.
		assertEquals("Chartboost interstitial", showing());
		// Back while the Chartboost ad is open closes it, and its dismissal opens the exit dialog.
		call("w_over");
		idle(100);
		assertEquals("Are you sure to exit this game?", showing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertEquals("AdMob interstitial", showing());
		// Confirming alone sends nothing; ondestroy waits for the AdMob interstitial to close.
		assertTrue(context.getStatusEvents().isEmpty());
		close();
		assertEquals(ONDESTROY, context.getStatusEvents());
	}

	@Test
	public void offlineExitOpensTheDialogAtOnceAndSendsOndestroyOnce() {
		goOffline();
		call("w_init");
		idle(3000);
		// AdMob failed and fell back to InMobi, which can't load either.
		assertNotNull(AndroidContext.inmobi_interstitial);
		assertNull(showing());
		call("w_over");
		// Offline no Chartboost ad was cached, so the exit dialog opens at once without idling.
		assertEquals("Are you sure to exit this game?", showing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(1000);
		// One element only: ondestroy was sent once during the second of idling, not twice.
		assertEquals(ONDESTROY, context.getStatusEvents());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void adpoPlacesOneBannerScaledByDensity() {
		call("w_adpo", FREObject.newObject(2));
		idle(100);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banners().get(0).getLayoutParams();
		assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);
		// At xhdpi density 2.0 the 320x50 dp banner becomes 640x100 pixels.
		assertEquals(640, params.width);
		assertEquals(100, params.height);
		assertEquals(0.8f, banners().get(0).getAlpha(), 0.001f);
		// Position 9 replaces the banner rather than adding a second one, now at bottom right.
		call("w_adpo", FREObject.newObject(9));
		idle(100);
		assertEquals(1, banners().size());
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banners().get(0).getLayoutParams()).gravity);
	}

	@Test
	public void adpoWithAStringMakesNoBanner() {
		// The stub's getAsInt throws FRETypeMismatchException on a string; the test expects no
		// banner to follow.
		call("w_adpo", FREObject.newObject("top"));
		idle(100);
		assertTrue(banners().isEmpty());
		assertNull(AndroidBannerAd.bView);
	}
}
