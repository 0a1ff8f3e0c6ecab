// Stand-in for the AdMob banner view: a plain ViewGroup that never attaches itself anywhere.
// loadAd reports onReceiveAd or onFailedToReceiveAd (see AdRequest) on the main Looper.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		final boolean fill = AdRequest.fills();
		new Handler(Looper.getMainLooper()).post(() -> {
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

	// A result still on its way after destroy reaches nobody.
	public void destroy() {
		listener = null;
	}
}
