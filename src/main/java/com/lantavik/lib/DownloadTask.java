/*
 * Runnable that saves an AdItem's downloadUrl into downloadDir as the item's pname plus ".apk",
 * then hands the item back to PushNotifier.push. It shares PushNotifier.pendingPushes with push.
 * push sets the item's entry to true before starting the task. A completed download sets the entry
 * to false and calls push again, and push then finds the file and shows the notification.
 */
package com.lantavik.lib;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {

	final PushNotifier notifier;
	private final AdItem pushInfo;

	DownloadTask(PushNotifier notifier, AdItem pushInfo) {
		this.notifier = notifier;
		this.pushInfo = pushInfo;
	}

	public void run() {
		// An empty URL, or one that is neither http nor https, ends the task here. No file is
		// touched and there is no callback, so the map entry stays as push left it.
		if (TextUtils.isEmpty(pushInfo.downloadUrl)) {
			return;
		}
		if (!pushInfo.downloadUrl.startsWith("http://") && !pushInfo.downloadUrl.startsWith("https://")) {
			return;
		}
		boolean downloadSuccess = false;
		HttpURLConnection conn = null;
		int code = 0;
		try {
			URL url = new URL(pushInfo.downloadUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10 * 1000);
			code = conn.getResponseCode();
			// Only a 200 response writes the file. Any other code, such as 404, falls through to
			// the finally block, which deletes whatever is at the target path.
			if (code == HttpURLConnection.HTTP_OK) {
				try (InputStream in = conn.getInputStream();
						FileOutputStream out = new FileOutputStream(GameApplication.downloadDir + File.separator + pushInfo.pname + ".apk")) {
					BufferedInputStream bis = new BufferedInputStream(in);
					byte[] b = new byte[1024];
					int read;
					while ((read = bis.read(b)) != -1) {
						out.write(b, 0, read);
					}
					out.flush();
				}

				downloadSuccess = true;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			// The callback runs only after disconnect, so push sees the finished file.
			if (downloadSuccess) {
				PushNotifier.pendingPushes.put(pushInfo, false);
				notifier.push(pushInfo);
			} else {
				// remove a partial or failed download
				File f = new File(GameApplication.downloadDir + File.separator + pushInfo.pname + ".apk");
				try {
					f.delete();
				} catch (Exception e) {
					//ignore
				}
			}
		}
	}

}
