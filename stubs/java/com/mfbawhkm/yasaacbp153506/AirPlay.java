// Stand-in for the airpush-like SDK's interstitial: showRichMediaInterstitialAd caches an ad and
// reports onAdCached or onAdError on the main Looper (the system property ads.fill.airpush, else
// ads.fill, set to "false" makes it fail; read at each call); showCachedAd of a cached ad reports
// the wall showing, then closed, and uses the ad up. Without a cached ad it does nothing.
package com.mfbawhkm.yasaacbp153506;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AirPlay {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final AdCallbackListener listener;
	private boolean cached;

	public AirPlay(Activity activity, AdCallbackListener listener, boolean flag) {
		this.listener = listener;
	}

	public void showRichMediaInterstitialAd() {
		final boolean fill = !"false".equals(System.getProperty("ads.fill.airpush", System.getProperty("ads.fill")));
		handler.post(() -> {
			cached = fill;
			if (fill) {
				listener.onAdCached(AdCallbackListener.AdType.interstitial);
			} else {
				listener.onAdError("no ad available");
			}
		});
	}

	public void showCachedAd(Activity activity, AdCallbackListener.AdType type) {
		if (!cached) {
			return;
		}
		cached = false;
		handler.post(listener::onSmartWallAdShowing);
		handler.post(listener::onSmartWallAdClosed);
	}
}
