// Stand-in for the airpush-like ad SDK: outcomes of its interstitial (AirPlay) and, nested, of its
// banner (AdView), reported on the main Looper.
package com.mfbawhkm.yasaacbp153506;

public interface AdCallbackListener {
	enum AdType {
		interstitial
	}

	interface MraidCallbackListener {
		void noAdAvailableListener();

		void onAdClickListener();

		void onAdExpandedListner();

		void onAdLoadedListener();

		void onAdLoadingListener();

		void onCloseListener();

		void onErrorListener(String error);
	}

	void onAdCached(AdType type);

	void onAdError(String error);

	void onSDKIntegrationError(String error);

	void onSmartWallAdClosed();

	void onSmartWallAdShowing();

	void onVideoAdFinished();

	void onVideoAdShowing();
}
