package com.lantavik.lib.util;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.lantavik.lib.Constant;
import com.lantavik.lib.GameApplication;

/** Gates for the library's extras. */
public class LaunchChecker {
	/** Actions run, like ads, once Constant.ad_delay has passed since the first launch. */
	public static boolean isAllowed(Activity activity) {
		long first = ((GameApplication) activity.getApplication()).getLaunchRecord().getTime();
		return first > 0 && System.currentTimeMillis() - first > Constant.ad_delay;
	}

	/** "More" shows only when there are more games to list. */
	public static boolean canShowMore(Activity activity) {
		return ((GameApplication) activity.getApplication()).getMoreGames().size() > 0;
	}

	/** Rate shows until the user has rated or shared (RateShareDialog's "rate_clicked"). */
	public static boolean canShowRate(Activity activity) {
		return !PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
				.getBoolean("rate_clicked", false);
	}
}
