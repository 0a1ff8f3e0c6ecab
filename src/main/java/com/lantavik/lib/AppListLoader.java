package com.lantavik.lib;

import android.text.TextUtils;

import com.lantavik.lib.model.LinkItem;

/**
 * Offline twin of AppListFetcher: reads the saved app list, replaces pendingQueue with its links
 * and queues their images.
 */
class AppListLoader implements Runnable {
	final ConfigLoader loader;

	AppListLoader(ConfigLoader parent) {
		this.loader = parent;
	}

	@Override
	public void run() {
		LinkParser parser = new LinkParser(loader.manager.readFile(GameApplication.APP_LIST_FILE));
		parser.parse();
		loader.manager.pendingQueue.clear();
		loader.manager.pendingQueue.addAll(parser.getLinks());
		for (Object o : parser.getLinks()) {
			LinkItem link = (LinkItem) o;
			if (!TextUtils.isEmpty(link.url) && link.url.startsWith("http://")) {
				loader.manager.downloadImage(link.url);
			}
		}
	}
}
