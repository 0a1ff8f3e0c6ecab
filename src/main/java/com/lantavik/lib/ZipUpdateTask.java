package com.lantavik.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Installs a new config from en_server/cn_server "zip": a zip holding the local config file under
 * the name GameApplication.CONFIG_FILE ("config.json") and the item JSON files under their entries'
 * "file" names (folders inside the zip are ignored, only the file names count). All are written to
 * getFilesDir() and recorded with the version, then the config is loaded from there (ConfigLoader).
 * Nothing is recorded or loaded when the download or the zip fails.
 */
class ZipUpdateTask implements Runnable {
	private final AdApplication app;
	private final String url;
	private final String version;

	ZipUpdateTask(AdApplication app, String url, String version) {
		this.app = app;
		this.url = url;
		this.version = version;
	}

	@Override
	public void run() {
		byte[] body = PlainUpdateTask.get(url);
		if (body == null) {
			return;
		}
		StringBuilder names = new StringBuilder();
		try {
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body));
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				String name = entry.getName().substring(entry.getName().lastIndexOf('/') + 1);
				if (entry.isDirectory() || name.length() == 0) {
					continue;
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = zip.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				if (PlainUpdateTask.write(app, name, out.toByteArray())) {
					names.append(names.length() > 0 ? "," : "").append(name);
				}
			}
			zip.close();
		} catch (IOException e) {
			return;
		}
		app.getController().setVersion(version);
		app.getController().setConfigFileNames(names.toString());
		app.downloadFile(GameApplication.CONFIG_FILE);
	}
}
