package com.lantavik.lib;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

/**
 * Listens to the AdMob overlay banner. A failed load asks SDK.banner_DEFAULT for one more AdMob
 * banner; that retry happens once per process.
 */
final class AdMobBannerListener implements AdListener {
	@Override
	public void onReceiveAd(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode error) {
		SDK.banner_DEFAULT();
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}
}
