package com.lantavik.lib;

import android.text.TextUtils;

import com.lantavik.lib.model.AdEntry;
import com.lantavik.lib.model.BannerItem;

/**
 * Builds one BannerItem per game entry from its cached JSON and queues its image.
 */
class ImageAdLoader implements Runnable {
    final ConfigLoader loader;

    ImageAdLoader(ConfigLoader parent) {
        loader = parent;
    }

    @Override
    public void run() {
        int len = loader.manager.gameEntries.size();
        for (int i = 0; i < len; i++) {
            try {
                AdEntry item = (AdEntry) loader.manager.gameEntries.get(i);
                String json = loader.manager.readFile(item.configPath);
                ImageAdParser parser = new ImageAdParser(json);
                parser.parse();
                BannerItem obj = parser.getResult();
                if (null != obj) {
                    item.pname = obj.pname;
                }
                if (!TextUtils.isEmpty(obj.imageUrl)) {
                    if (obj.imageUrl.startsWith("http://")) {
                        loader.manager.downloadImage(obj.imageUrl);
                    }
                }
                loader.manager.gameItems.add(obj);
            } catch (Exception ignored) { }
        }
        // Set after all entries were tried, including ones skipped by the catch.
        Constant.isLoadImgComplete = true;
    }
}
