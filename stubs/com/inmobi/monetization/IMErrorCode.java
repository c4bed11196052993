// Stand-in for the InMobi SDK's IMErrorCode (an ad service that can't be had here).
package com.inmobi.monetization;

public enum IMErrorCode {
	NETWORK_ERROR
}
