// Stand-in for the Adobe AIR runtime's FREExtension: the class that AIR loads for a native extension.
package com.adobe.fre;

public interface FREExtension {
	FREContext createContext(String contextType);

	void dispose();

	void initialize();
}
