// Stand-in for the AdMob interstitial: loadAd reports onReceiveAd or onFailedToReceiveAd (see
// AdRequest) on the main Looper; show() of a received ad reports onPresentScreen, then
// onDismissScreen, and uses the ad up. Without a received ad show() does nothing.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		final boolean fill = AdRequest.fills();
		handler.post(() -> {
			ready = fill;
			if (listener == null) {
				return;
			}
			if (fill) {
				listener.onReceiveAd(this);
			} else {
				listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
			}
		});
	}

	public void show() {
		if (!ready) {
			return;
		}
		ready = false;
		handler.post(() -> {
			if (listener != null) {
				listener.onPresentScreen(this);
			}
		});
		handler.post(() -> {
			if (listener != null) {
				listener.onDismissScreen(this);
			}
		});
	}
}
