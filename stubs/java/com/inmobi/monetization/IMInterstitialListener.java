// Stand-in for the InMobi SDK: outcomes of an interstitial, reported on the main Looper.
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
	void onDismissInterstitialScreen(IMInterstitial interstitial);

	void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode);

	void onInterstitialInteraction(IMInterstitial interstitial, Map<String, String> params);

	void onInterstitialLoaded(IMInterstitial interstitial);

	void onLeaveApplication(IMInterstitial interstitial);

	void onShowInterstitialScreen(IMInterstitial interstitial);
}
