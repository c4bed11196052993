// Shared by the ad SDK stand-ins in stubs/ (Chartboost, AdMob, InMobi), which can't be had here: a load asks
// the activity's ConnectivityManager whether it is online and posts its result to the main looper; a shown
// ad is a plain dialog titled with what it is, whose dismissal is the user closing the ad.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {
	private AdStandIn() {
	}

	/** Posts onLoaded when the context is online now, else onFailed; returns whether it is online. */
	public static boolean load(Context context, Runnable onLoaded, Runnable onFailed) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		boolean online = ni != null && ni.isConnected();
		new Handler(Looper.getMainLooper()).post(online ? onLoaded : onFailed);
		return online;
	}

	public static Dialog show(Activity activity, String title, Runnable onClosed) {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(title);
		dialog.setOnDismissListener(d -> onClosed.run());
		dialog.show();
		return dialog;
	}
}
