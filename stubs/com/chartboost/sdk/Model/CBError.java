// Stand-in for the Chartboost SDK's CBError (an ad service that can't be had here).
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError {
		INTERNET_UNAVAILABLE
	}
}
