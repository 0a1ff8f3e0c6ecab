/*
 * Handles callbacks from a third-party ad SDK. An ad error falls back to loading SDK.gameAd_AM and
 * records "admob" in SDK.gameAdAction. Closing the smart wall ad calls SDK.cacheGameAd. The other
 * callbacks do nothing.
 */
package com.lantavik.lib;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.mfbawhkm.yasaacbp153506.AdCallbackListener;
import com.mfbawhkm.yasaacbp153506.AdCallbackListener.AdType;

final class SmartWallAdListener implements AdCallbackListener
{
	private final Activity activity;
	
	SmartWallAdListener(final Activity activity){
		this.activity = activity;
	}
	@Override
	public void onAdCached(AdType arg0) {
	}

	@Override
	public void onAdError(String arg0) {
	    SDK.gameAd_AM.loadAd(new AdRequest());
	    SDK.gameAdAction = "admob";
	}

	@Override
	public void onSDKIntegrationError(String arg0) {
	}

	@Override
	public void onSmartWallAdClosed() {
	    SDK.cacheGameAd(activity);
	}

	@Override
	public void onSmartWallAdShowing() {
	}

	@Override
	public void onVideoAdFinished() {
	}

	@Override
	public void onVideoAdShowing() {
	}
}
