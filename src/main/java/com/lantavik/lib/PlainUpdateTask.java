package com.lantavik.lib;

import com.lantavik.lib.model.AdEntry;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Installs a new config from en_server/cn_server "url": downloads the local config file (format in
 * ConfigParser), records it with the server's version, fills the entry lists, caches the game
 * entries' item JSON, queues the banner and game image loaders, and starts the fetchers of the ad
 * and splash items and of the app list (startLoaders). Nothing changes when the download fails.
 */
class PlainUpdateTask implements Runnable {
	private final AdApplication app;
	private final String url;

	PlainUpdateTask(AdApplication app, String url) {
		this.app = app;
		this.url = url;
	}

	@Override
	public void run() {
		byte[] body = get(url);
		if (body == null) {
			return;
		}
		String text = new String(body, StandardCharsets.UTF_8);
		if (!write(app, GameApplication.CONFIG_FILE, body)) {
			return;
		}
		app.getController().setVersion(app.getServerVersion());
		app.getController().setConfigFileNames(GameApplication.CONFIG_FILE);
		ConfigParser parser = new ConfigParser(text);
		parser.parse();
		app.adEntries.clear();
		app.adEntries.addAll(parser.getAdEntries());
		app.splashEntries.clear();
		app.splashEntries.addAll(parser.getSplashEntries());
		app.gameEntries.clear();
		app.gameEntries.addAll(parser.getGameEntries());
		app.gameItems.clear();
		app.bannerItems.clear();
		app.bannerItems.addAll(parser.getBannerItems());
		for (Object o : parser.getGameEntries()) {
			AdEntry entry = (AdEntry) o;
			byte[] json = get(entry.url);
			if (json != null && write(app, entry.configPath, json)) {
				app.getController().addConfigFileName(entry.configPath);
			}
		}
		ConfigLoader loader = new ConfigLoader(app, GameApplication.CONFIG_FILE);
		app.execute(new BannerImageLoader(loader));
		app.execute(new ImageAdLoader(loader));
		app.startLoaders();
	}

	/** The body of an HTTP 200 answer, or null. */
	static byte[] get(String address) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setUseCaches(false);
			if (connection.getResponseCode() != 200) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}

	/** Writes a file of getFilesDir(); the name must be a plain file name. */
	static boolean write(AdApplication app, String name, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(app.getFileStreamPath(name));
			out.write(data);
			out.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
