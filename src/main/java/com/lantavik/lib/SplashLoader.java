package com.lantavik.lib;

import android.text.TextUtils;

import com.lantavik.lib.model.AdEntry;

class SplashLoader implements Runnable {
	final ConfigLoader loader;

	SplashLoader(ConfigLoader parent) {
		this.loader = parent;
	}

	@Override
	public void run() {
		int len = loader.manager.splashEntries.size();
		for (int i = 0; i < len; i++) {
			try {
				AdEntry item = (AdEntry) loader.manager.splashEntries.get(i);
				String json = loader.manager.readFile(item.configPath);
				SplashParser parser = new SplashParser(json);
				parser.parse();
				SplashItem obj = parser.getResult();
				if (null != obj) {
					item.pname = obj.pname;
				}
				if (null != obj) {
					item.tags = obj.tags;
				}
				obj.group = item.group;
				obj.subgroup = item.subgroup;
				if (!TextUtils.isEmpty(obj.imageUrl)) {
					if (obj.imageUrl.startsWith("http://")) {
						loader.manager.downloadImage(obj.imageUrl);
					}
				}
				loader.manager.splashItems.add(obj);
			} catch (Exception e) {
			}
		}
		// Set after every entry has been tried, successful or not, so waiters are released even
		// when all entries fail.
		Constant.isLoadComplete = true;
		System.out.println("------------------------------load Complete");
		System.out.println("splah init use time "
				+ (System.currentTimeMillis() - AdApplication.lastLoadTime)
				/ 1000.0 + " seconds...");
		System.out.println("GameApplication splash:"
				+ loader.manager.splashItems.size());
	}
}
