/*
 * Dispatches messages by their what code to static SDK members, on the thread whose looper runs
 * this handler; codes outside 0 to 5 are ignored.
 */
package com.lantavik.lib;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.ads.AdRequest;

final class MessageHandler extends Handler
{
	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
		case 0:
		    // Code 0 acts only while SDK.isVisible is true.
		    if (SDK.isVisible) {
			SDK.banner_AP();
		    }
		    break;
		case 1:
		    SDK.banner_AP.setVisibility(View.GONE);
		    break;
		case 2:
		    // "airpush" must match exactly, but "admob" is compared ignoring case; any other
		    // value, including null, does nothing.
		    if ("airpush".equals(SDK.gameAdAction)) {
			SDK.gameAd_AP.showRichMediaInterstitialAd();
		    } else if ("admob".equalsIgnoreCase(SDK.gameAdAction)) {
			SDK.gameAd_AM.loadAd(new AdRequest());
		    }
		    break;
		case 3:
		    SDK.gameAd_AM.loadAd(new AdRequest());
		    SDK.gameAdAction = "admob";
		    break;
		case 4:
		    SDK.fullScreen(SDK.fullActivity);
		    break;
		case 5:
		    SDK.banner_DEFAULT_FUC();
		    break;
	    }
	}
}
