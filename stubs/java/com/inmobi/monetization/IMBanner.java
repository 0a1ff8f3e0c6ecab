// Stand-in for the InMobi banner: a plain View that never attaches itself anywhere. loadBanner
// reports success or failure on the main Looper; the system property ads.fill.inmobi, else
// ads.fill, set to "false" (read at each load) makes it fail.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class IMBanner extends View {
	private IMBannerListener listener;

	public IMBanner(Activity activity, String appId, int sizeCode) {
		super(activity);
	}

	public void setIMBannerListener(IMBannerListener listener) {
		this.listener = listener;
	}

	public void loadBanner() {
		final boolean fill = !"false".equals(System.getProperty("ads.fill.inmobi", System.getProperty("ads.fill")));
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) {
				return;
			}
			if (fill) {
				listener.onBannerRequestSucceeded(this);
			} else {
				listener.onBannerRequestFailed(this, IMErrorCode.NO_FILL);
			}
		});
	}
}
