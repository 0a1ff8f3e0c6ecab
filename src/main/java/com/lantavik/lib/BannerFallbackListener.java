/*
 * Handles callbacks from the MRAID banner. A missing ad or an error falls back to an AdMob banner
 * built from the stored banner activity and placement. A loaded ad starts a DelayedBannerCheck
 * thread, and the remaining callbacks do nothing.
 */
package com.lantavik.lib;

import com.mfbawhkm.yasaacbp153506.AdCallbackListener;

class BannerFallbackListener implements AdCallbackListener.MraidCallbackListener {
    @Override
    public void noAdAvailableListener() {
        SDK.banner_AM(SDK.banner_Activity,
                SDK.getWmParams(SDK.banner_Activity, SDK.banner_Placement, SDK.PL_ADMOB));
    }

    @Override
    public void onErrorListener(String arg0) {
        SDK.banner_AM(SDK.banner_Activity,
                SDK.getWmParams(SDK.banner_Activity, SDK.banner_Placement, SDK.PL_ADMOB));
    }

    @Override
    public void onCloseListener() { }

    @Override
    public void onAdLoadedListener() {
        new Thread(new DelayedBannerCheck(this)).start();
    }

    @Override
    public void onAdLoadingListener() { }

    @Override
    public void onAdExpandedListner() { }

    @Override
    public void onAdClickListener() { }
}
