// Stand-in for the AppFlood SDK: counts the full-screen ads shown after initialize (see
// fullScreenCount); destroy ends the session.
package com.appflood;

import android.app.Activity;

public class AppFlood {
	private static boolean initialized;
	private static int fullScreenCount;

	public static void initialize(Activity activity, String appKey, String secretKey, int adType) {
		initialized = true;
	}

	public static void showFullScreen(Activity activity) {
		if (initialized) {
			fullScreenCount++;
		}
	}

	public static void destroy() {
		initialized = false;
	}

	// For tests: full-screen ads shown so far.
	public static int fullScreenCount() {
		return fullScreenCount;
	}
}
