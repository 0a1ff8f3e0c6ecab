package com.lantavik.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantavik.lib.model.BannerItem;

class MarketOpenListener implements View.OnClickListener {
	final QuitImageActivity activity;
	private final BannerItem marketApp;
	private final GameApplication application;

	MarketOpenListener(QuitImageActivity activity, BannerItem marketApp, GameApplication application) {
		this.activity = activity;
		this.marketApp = marketApp;
		this.application = application;
	}

	public void onClick(View v) {
		try {
			Uri uri = Uri.parse("market://details?id=" + marketApp.pname);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// When Google Play is present, the intent is pinned to Play's launch component so only
			// Play handles it. With no matching handler, ActivityNotFoundException is swallowed
			// and the click does nothing.
			if (application.hasGooglePlay()) {
				intent.setComponent(application.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			//ignore
		}
	}
}
