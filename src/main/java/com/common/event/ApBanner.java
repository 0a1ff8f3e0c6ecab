/*
 * Adapts another ad library's AdView to the Google mediation custom-event banner interface.
 * requestBannerAd creates the view and stores it in the shared static SDK.banner_AP. It then maps
 * the view's callbacks onto the mediation listener. No-ad and error both become a failure, click
 * becomes onClick, loaded becomes onReceivedAd, and close becomes onDismissScreen. Expand and
 * loading events are ignored, and destroy releases nothing.
 */
package com.common.event;

import android.app.Activity;

import com.lantavik.lib.SDK;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.mfbawhkm.yasaacbp153506.AdCallbackListener;
import com.mfbawhkm.yasaacbp153506.AdView;

public class ApBanner implements CustomEventBanner {
	
	@Override
	public void destroy() {
	}
	
	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,	
												Activity activity, String label,
												String serverParameter, AdSize adSize,
												MediationAdRequest mediationAdRequest,
												Object customEventExtra) {
		System.out.println("------------------------------------AP");
		// Each request overwrites the shared field, replacing any banner created earlier.
		SDK.banner_AP = new AdView(activity, "inappad", "interstitial", false, false, "fade");
	    SDK.banner_AP.setAdListener(new AdCallbackListener.MraidCallbackListener() {
			@Override
			public void noAdAvailableListener() {
				listener.onFailedToReceiveAd();
			}
			
			@Override
			public void onAdClickListener() {
				listener.onClick();
			}
			
			@Override
			public void onAdExpandedListner() {
			}
			
			@Override
			public void onAdLoadedListener() {
				// This reads the static field at callback time, so it passes whatever view
				// SDK.banner_AP holds then.
				listener.onReceivedAd(SDK.banner_AP);
			}
			
			@Override
			public void onAdLoadingListener() {
			}
			
			@Override
			public void onCloseListener() {
				listener.onDismissScreen();
			}
			
			@Override
			public void onErrorListener(String error) {
				listener.onFailedToReceiveAd();
			}
		});
	}
}
