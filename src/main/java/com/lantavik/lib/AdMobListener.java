/*
 * Handles AdMob callbacks through static SDK state. A received ad sets SDK.isFirst. The first
 * failure after that clears the flag and posts message 3 to SDK.handler at once, and each later
 * failure posts it through an AdRetryTask after one second. A dismissed screen calls
 * SDK.cacheGameAd.
 */
package com.lantavik.lib;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

final class AdMobListener implements AdListener
{
	private final Activity activity;
	
	AdMobListener(final Activity activity){
		this.activity = activity;
	}
	@Override
	public void onDismissScreen(Ad arg0) {
	    SDK.cacheGameAd(activity);
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
	    if (SDK.isFirst) {
		SDK.isFirst = false;
		SDK.handler.sendEmptyMessage(3);
	    } else {
		new Thread(new AdRetryTask(this)).start();
	    }
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad arg0) {
	    SDK.isFirst = true;
	}
}
