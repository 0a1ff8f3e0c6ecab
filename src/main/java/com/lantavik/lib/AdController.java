package com.lantavik.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The installed config's state, kept in the "ad_controller" preferences: its version ("0.0" until
 * an update task installs one) and the names of the files under getFilesDir() that belong to it,
 * deleted when the version changes.
 */
public class AdController {
	private final Context context;
	private final SharedPreferences prefs;

	public AdController(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("ad_controller", Context.MODE_PRIVATE);
	}

	public String getVersion() {
		return prefs.getString("version", "0.0");
	}

	/** A null version (the server names none) keeps the current one. */
	void setVersion(String version) {
		if (version != null) {
			prefs.edit().putString("version", version).commit();
		}
	}

	/** Comma-separated file names, or null when none were recorded. */
	public String getConfigFileNames() {
		return prefs.getString("files", null);
	}

	synchronized void setConfigFileNames(String names) {
		prefs.edit().putString("files", names).commit();
	}

	synchronized void addConfigFileName(String name) {
		String names = getConfigFileNames();
		if (names == null || names.length() == 0) {
			setConfigFileNames(name);
		} else if (!("," + names + ",").contains("," + name + ",")) {
			setConfigFileNames(names + "," + name);
		}
	}

	/** Where the share image and recommend downloads go: the app's external files dir, else its files dir. */
	public String getStorageDir() {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
