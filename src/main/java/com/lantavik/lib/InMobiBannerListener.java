/*
 * Reacts to an InMobi banner request. On success it adds SDK.banner_IM to the window manager with
 * the layout params given at construction. On failure it falls back to an AdMob banner for the
 * stored banner activity and placement. The other callbacks do nothing.
 */
package com.lantavik.lib;

import android.view.WindowManager;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.util.Map;

class InMobiBannerListener implements IMBannerListener {

    private final WindowManager.LayoutParams params;
    private final WindowManager windowManager;

    InMobiBannerListener(WindowManager manager,
                         WindowManager.LayoutParams wmParams) {
        super();
        this.windowManager = manager;
        this.params = wmParams;
    }

    @Override
    public void onBannerInteraction(IMBanner arg0, Map arg1) {
    }

    @Override
    public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {
        SDK.banner_AM(SDK.banner_Activity,
                SDK.getWmParams(SDK.banner_Activity, SDK.banner_Placement, SDK.PL_ADMOB));
    }

    @Override
    public void onBannerRequestSucceeded(IMBanner arg0) {
        // The view is added only after the request succeeds, so a failed request never puts an
        // empty InMobi banner on screen.
        windowManager.addView(SDK.banner_IM, params);
    }

    @Override
    public void onDismissBannerScreen(IMBanner arg0) {
    }

    @Override
    public void onLeaveApplication(IMBanner arg0) {
    }

    @Override
    public void onShowBannerScreen(IMBanner arg0) {
    }
}
