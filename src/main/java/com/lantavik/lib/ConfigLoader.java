/*
 * Reads the main config file through the manager and parses it. It refills the manager's ad,
 * splash, game and banner lists from the parser and clears the item lists. It then hands the
 * splash, banner image, game image and app item loaders to manager.execute, plus an app list
 * loader when Constant.url is set.
 */
package com.lantavik.lib;

import android.text.TextUtils;

class ConfigLoader implements Runnable {
	final AdApplication manager;

	private final String url;

	ConfigLoader(AdApplication adManager, String cfgUrl) {
		this.manager = adManager;
		this.url = cfgUrl;
	}

	@Override
	public void run() {
		String content = manager.readFile(url);
		ConfigParser parser = new ConfigParser(content);
		parser.parse();
		manager.adEntries.clear();
		manager.adEntries.addAll(parser.getAdEntries());
		manager.splashEntries.clear();
		manager.splashEntries.addAll(parser.getSplashEntries());
		manager.adItems.clear();
		manager.splashItems.clear();
		manager.bannerItems.clear();
		manager.gameEntries.clear();
		manager.gameEntries.addAll(parser.getGameEntries());
		manager.gameItems.clear();
		manager.bannerItems.addAll(parser.getBannerItems());
		// The lists are refilled before any loader is handed over, because each loader reads them
		// at the start of its run.
		manager.execute(new SplashLoader(this));
		manager.execute(new BannerImageLoader(this));
		manager.execute(new ImageAdLoader(this));
		manager.execute(new AppItemLoader(this));
		if (!TextUtils.isEmpty(Constant.url)) {
			manager.execute(new AppListLoader(this));
		}
	}
}
