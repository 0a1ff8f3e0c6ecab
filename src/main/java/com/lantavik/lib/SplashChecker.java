package com.lantavik.lib;

import android.content.Context;

/** Lets the splash screen open at most once per Constant.interval_pop_splash in a process. */
public class SplashChecker {
	public static boolean canShow(Context context) {
		long now = System.currentTimeMillis();
		if (AdApplication.lastShowTime > 0 && now - AdApplication.lastShowTime < Constant.interval_pop_splash) {
			return false;
		}
		AdApplication.lastShowTime = now;
		return true;
	}
}
