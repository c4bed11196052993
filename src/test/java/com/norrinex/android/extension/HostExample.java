/*
 * Loads the extension into a Robolectric activity as AIR would, calling initialize before
 * createContext and giving the context its activity, then plays the property's calls through the
 * context's function map. After each call it idles the main looper five seconds, so posted ad
 * results and delayed tasks such as the 3000 ms AdMob request have run before it prints; the
 * context, then the extension, is disposed at the end.
 */
package com.norrinex.android.extension;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Does AIR's part: loads the extension into an activity and makes the calls in the "calls" property
 * (";"-separated, e.g. "w_init;w_adpo 2;w_cbha;w_over"), printing after each one the status events
 * delivered and what the screen shows. Not a test: run it with -Dtest=HostExample (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREExtension extension = new AndroidExtention();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		// An unset property gives one empty string, which the check below skips.
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			FREObject[] args = new FREObject[words.length - 1];
			for (int i = 1; i < words.length; i++) {
				// Whole integers, sign allowed, become int objects and all other words strings,
				// e.g. "w_adpo 2" passes 2 and "w_adpo top" passes "top".
				args[i - 1] = words[i].matches("-?\\d+") ? FREObject.newObject(Integer.parseInt(words[i]))
						: FREObject.newObject(words[i]);
			}
			context.getFunctions().get(words[0]).call(context, args);
			ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
			// The event list is cumulative, so each line repeats the events of earlier calls.
			System.out.println(call.trim() + " -> events " + context.getStatusEvents() + ", showing: " + showing(activity));
		}
		context.dispose();
		extension.dispose();
	}

	private static String showing(Activity activity) {
		StringBuilder shown = new StringBuilder();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			shown.append("dialog \"").append(dialog instanceof AlertDialog
					? shadowOf((AlertDialog) dialog).getMessage() : shadowOf(dialog).getTitle()).append("\" ");
		}
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View view = content.getChildAt(i);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
			// Gravity prints as hex, e.g. TOP|RIGHT is 0x35 and RIGHT|BOTTOM is 0x55; the cast
			// relies on the content view being a FrameLayout.
			shown.append(view.getClass().getSimpleName()).append(' ').append(params.width).append('x')
					.append(params.height).append(" gravity 0x").append(Integer.toHexString(params.gravity)).append(' ');
		}
		return shown.length() == 0 ? "nothing" : shown.toString().trim();
	}
}
