// Stand-in for the airpush-like SDK's banner: a plain View that never attaches itself anywhere
// and starts loading by itself once its listener is set, reporting loaded or no ad on the main
// Looper. The system property ads.fill.airpush, else ads.fill, set to "false" (read when the
// listener is set) gives no ad.
package com.mfbawhkm.yasaacbp153506;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, String placement, String format, boolean option1,
			boolean option2, String animation) {
		super(activity);
	}

	public void setAdListener(final AdCallbackListener.MraidCallbackListener listener) {
		final boolean fill = !"false".equals(System.getProperty("ads.fill.airpush", System.getProperty("ads.fill")));
		new Handler(Looper.getMainLooper()).post(() -> {
			if (fill) {
				listener.onAdLoadedListener();
			} else {
				listener.noAdAvailableListener();
			}
		});
	}
}
