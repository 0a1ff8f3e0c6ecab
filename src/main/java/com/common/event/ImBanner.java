/*
 * Serves an InMobi banner through the Google mediation custom-event interface. The banner is not
 * placed through the mediation view. Instead it is attached as a separate window using
 * WindowManager parameters from SDK for the current placement. The request clears any previous
 * InMobi or AP banner window, initializes InMobi, and stores the new IMBanner in the shared
 * SDK.banner_IM. It then loads the banner and lets the callbacks either attach it or hand off to
 * the AdMob path.
 */
package com.common.event;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.lantavik.lib.Constant;
import com.lantavik.lib.SDK;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.util.Map;

public class ImBanner implements CustomEventBanner {
	
	@Override
	public void destroy() {
	}
	
	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,	
												final Activity activity, 	String label,
												String serverParameter, AdSize adSize,
												MediationAdRequest mediationAdRequest,
												Object customEventExtra) {
		System.out.println("--------------------------------------IM");
		
		// Fullscreen is set on SDK.banner_Activity, which may differ from the activity passed in
		// and used for InMobi below.
		SDK.banner_Activity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,  
			    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Computed before loading and declared final so the success callback can reuse the same
		// params and manager.
		final WindowManager.LayoutParams wmParams = SDK.getWmParams(SDK.banner_Activity, SDK.banner_Placement, SDK.PL_INMOBI);
		final WindowManager mWindowManager = (WindowManager) SDK.banner_Activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		
		// removeView throws when the view is null or not attached, so each removal is wrapped
		// separately and failures are ignored.
		try {
			mWindowManager.removeView(SDK.banner_IM);
		} catch (Exception e) {}
		try {
			mWindowManager.removeView(SDK.banner_AP);
		} catch (Exception e) {}
		
		InMobi.initialize(activity, Constant.ID_INMOBI);
		SDK.banner_IM = new IMBanner(activity, Constant.ID_INMOBI, SDK.SIZE_IM);
		SDK.banner_IM.setIMBannerListener(new IMBannerListener(){
			
			@Override
			public void onBannerInteraction(IMBanner banner, Map params) {
				
			}

			// On failure it falls back to SDK.banner_AM, with placement params built for PL_ADMOB
			// rather than PL_INMOBI.
			@Override
			public void onBannerRequestFailed(IMBanner banner,
					IMErrorCode errorCode) {
				System.out.println("===========================onBannerRequestFailed");
				listener.onFailedToReceiveAd();
				
				SDK.banner_AM(SDK.banner_Activity, SDK.getWmParams(SDK.banner_Activity, SDK.banner_Placement, SDK.PL_ADMOB));
			}

			@Override
			public void onBannerRequestSucceeded(IMBanner banner) {
				System.out.println("===========================onBannerRequestSucceeded");

				// Mediation receives an empty placeholder view, because the real banner is shown
				// through the window manager.
				listener.onReceivedAd(new View(activity));
				// This clears the AdMob container before the InMobi banner window is added.
				SDK.banner_AM.removeAllViews();
				mWindowManager.addView(SDK.banner_IM, wmParams);
			}

			@Override
			public void onDismissBannerScreen(IMBanner banner) {
				
			}

			@Override
			public void onLeaveApplication(IMBanner banner) {
				
			}

			@Override
			public void onShowBannerScreen(IMBanner banner) {
				
			}});
		SDK.banner_IM.loadBanner();
	}
}
