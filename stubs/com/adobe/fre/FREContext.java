// Stand-in for the Adobe AIR runtime's FREContext. The host hands it the activity with setActivity and
// reads the status events that reached ActionScript with getStatusEvents.
package com.adobe.fre;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	private Activity activity;
	private final List<String> statusEvents = new ArrayList<>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/**
	 * Null until setActivity is called in this stub, unlike AIR, which supplies its own activity.
	 */
	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** Queues the event for ActionScript, as AIR does: it arrives once the main looper runs. */
	public void dispatchStatusEventAsync(String code, String level) {
		new Handler(Looper.getMainLooper()).post(() -> statusEvents.add(code + "/" + level));
	}

	/** The events delivered so far, each as "code/level". */
	public List<String> getStatusEvents() {
		return statusEvents;
	}
}
