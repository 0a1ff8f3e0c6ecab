package com.lantavik.lib;

import android.app.Activity;

class SelfBannerRequester implements Runnable {
    private final Activity activity;
    private final int position;

    SelfBannerRequester(Activity act, int p) {
        activity = act;
        position = p;
    }

    @Override
    public void run() {
        // Does nothing unless SDK.isVisible is set at the time this runs, so a late post is
        // harmless.
        if (SDK.isVisible) {
            SDK.adRequestSelfBanner(activity, position);
        }
    }
}
