// Stand-in for the InMobi SDK: set-up, which needs nothing here.
package com.inmobi.commons;

import android.app.Activity;

public class InMobi {
	public static void initialize(Activity activity, String appId) {
	}
}
