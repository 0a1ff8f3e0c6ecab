package com.lantavik.lib;

class DelayedBannerCheck implements Runnable {
    final BannerFallbackListener parent;

    DelayedBannerCheck(BannerFallbackListener outer) {
        parent = outer;
    }

    @Override
    public void run() {
        // give the loaded banner a moment to become visible
        try {
            Thread.sleep(150L);
        } catch (InterruptedException ignored) { }
        // Posts message 1 when the banner still isn't visible 150 ms after loading.
        if (!SDK.isVisible) {
            SDK.handler.sendEmptyMessage(1);
        }
    }
}
