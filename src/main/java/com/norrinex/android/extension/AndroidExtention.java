/*
 * Entry point for the AIR native extension: each createContext call returns a new AndroidContext,
 * whatever contextType is.
 */
package com.norrinex.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AndroidExtention implements FREExtension {
	
	@Override
	public FREContext createContext(String contextType) {
		return new AndroidContext();
	}
	
	@Override
	public void dispose() {
	}
	
	@Override
	public void initialize() {
	}
}
