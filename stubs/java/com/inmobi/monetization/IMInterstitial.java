// Stand-in for the InMobi interstitial: loadInterstitial reports loaded or failed on the main
// Looper (the system property ads.fill.inmobi, else ads.fill, set to "false" makes it fail; read
// at each load); show() of a loaded ad reports the screen shown, then dismissed, and uses the ad
// up. Without a loaded ad show() does nothing.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IMInterstitial {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private IMInterstitialListener listener;
	private boolean ready;

	public IMInterstitial(Activity activity, String appId) {
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public void loadInterstitial() {
		final boolean fill = !"false".equals(System.getProperty("ads.fill.inmobi", System.getProperty("ads.fill")));
		handler.post(() -> {
			ready = fill;
			if (listener == null) {
				return;
			}
			if (fill) {
				listener.onInterstitialLoaded(this);
			} else {
				listener.onInterstitialFailed(this, IMErrorCode.NO_FILL);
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
				listener.onShowInterstitialScreen(this);
			}
		});
		handler.post(() -> {
			if (listener != null) {
				listener.onDismissInterstitialScreen(this);
			}
		});
	}
}
