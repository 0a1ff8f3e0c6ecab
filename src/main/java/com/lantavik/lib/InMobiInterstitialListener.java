/*
 * Links InMobi interstitial events to SDK state. Showing the interstitial hides the banner.
 * Dismissing it shows the banner again and calls SDK.cacheGameAd. A failure falls back to loading
 * SDK.gameAd_AM and records "admob" in SDK.gameAdAction. The other callbacks do nothing.
 */
package com.lantavik.lib;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

final class InMobiInterstitialListener implements IMInterstitialListener
{
	private final Activity activity;
	
	InMobiInterstitialListener(final Activity activity){
		this.activity = activity;
	}
	@Override
	public void onDismissInterstitialScreen(IMInterstitial arg0) {
	    SDK.showbanner();
	    SDK.cacheGameAd(activity);
	}

	@Override
	public void onInterstitialFailed(IMInterstitial arg0, IMErrorCode arg1) {
	    SDK.gameAd_AM.loadAd(new AdRequest());
	    // MessageHandler's case 2 reads this value to choose which ad to act on.
	    SDK.gameAdAction = "admob";
	}

	@Override
	public void onInterstitialInteraction(IMInterstitial arg0,
		Map<String, String> arg1) {
	}

	@Override
	public void onInterstitialLoaded(IMInterstitial arg0) {
	}

	@Override
	public void onLeaveApplication(IMInterstitial arg0) {
	}

	@Override
	public void onShowInterstitialScreen(IMInterstitial arg0) {
	    SDK.hideBanner();
	}
}
