// Stand-in for Umeng's analytics AnalyticsConfig (a service whose server can't be had here): keeps the app key.
package com.umeng.analytics;

public class AnalyticsConfig {
	static String appkey;

	public static void setAppkey(String appkey) {
		AnalyticsConfig.appkey = appkey;
	}
}
