package com.lantavik.lib;

import android.text.TextUtils;

import com.lantavik.lib.model.AdEntry;

class BannerImageLoader implements Runnable {
    final ConfigLoader loader;

    BannerImageLoader(ConfigLoader parent) {
        loader = parent;
    }

    @Override
    public void run() {
        int len = loader.manager.bannerItems.size();
        for (int i = 0; i < len; i++) {
            try {
                AdEntry item = (AdEntry) loader.manager.bannerItems.get(i);
                if (!TextUtils.isEmpty(item.url)) {
                    if (item.url.startsWith("http://")) {
                        loader.manager.downloadImage(item.url);
                        System.out.println("==banner===" + item.url);
                    }
                }
            } catch (Exception ignored) { }
        }
    }
}
