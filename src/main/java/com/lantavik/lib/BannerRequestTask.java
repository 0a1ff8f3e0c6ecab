package com.lantavik.lib;

import android.app.Activity;

/**
 * Requests the banner only while SDK.isOpened is false and SDK.isVisible is true; otherwise it
 * does nothing.
 */
final class BannerRequestTask implements Runnable
{
	private final Activity activity;
	private final int bannerType;
	
	BannerRequestTask(final Activity activity, final int bannerType){
		this.activity = activity;
		this.bannerType = bannerType;
	}
	@Override
	public void run() {
		if (!SDK.isOpened && SDK.isVisible) {
		    SDK.adRequestBanner(activity, bannerType);
		}
	}
}
