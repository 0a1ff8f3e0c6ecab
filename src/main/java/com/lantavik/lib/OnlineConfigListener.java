/*
 * Decides, each time Umeng delivers online configuration, whether to call host.checkUpdate. A
 * local version of "0.0" triggers it directly. Otherwise, a non-null server version that differs
 * from the local one triggers it after the listed cached files are deleted from the app's files
 * directory.
 */
package com.lantavik.lib;

import com.umeng.analytics.UmengOnlineConfigureListener;

import java.io.File;

import org.json.JSONObject;

final class OnlineConfigListener implements UmengOnlineConfigureListener
{	
	final AdApplication host;
    
    OnlineConfigListener(final AdApplication host){
    	this.host = host;
    }
	@Override
	public void onDataReceived(JSONObject arg0) {
		System.out.println("------------------------------config calling");
		String localVersion = host.getController().getVersion();
	    boolean update = false;
	    boolean reset = false;
	    if ("0.0".equals(localVersion)) {
		update = true;
	    } else {
		String serverVersion = host.getServerVersion();
		if (serverVersion != null && !localVersion.equals(serverVersion)) {
		    update = true;
		    reset = true;
		}
	    }
	    if (update) {
		if (reset) {
		    // drop the cached files listed for the old version
		    String filename = host.getController().getConfigFileNames();
		    if (filename != null) {
			// Example: "a.json,b.json" deletes a.json and b.json from the files directory if they
			// exist; a failure on one name is ignored and the loop goes on.
			for (String f : filename.split(",")) {
			    try {
				File dir = host.getFilesDir();
				File file = new File(
					dir, f);
				if (isInside(dir, file) && file.exists()) {
				    file.delete();
				}
			    } catch (Exception e) {
			    }
			}
		    }
		}
		host.checkUpdate();
	    }
	}

	/**
	 * Canonical paths resolve "..", so a name such as "../x" lands outside and is rejected; the
	 * trailing separator keeps a sibling such as files2 from passing as inside files.
	 */
	private static boolean isInside(File dir, File file) throws java.io.IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}
	
}
