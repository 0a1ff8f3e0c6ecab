package com.lantavik.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

import com.lantavik.lib.moreexchange.data.AppData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's Application: sets up the library's folders and keeps its records (first launch, last
 * push, last data fetch) in the "game_application" preferences.
 * <p>
 * Files: the local config (CONFIG_FILE, see ConfigParser), the item JSON files and the app list
 * are in getFilesDir(); images in cachePath; push APKs in downloadDir. The app list
 * (APP_LIST_FILE) is a JSON array of games, also the exit and more games:
 * [{"icon":"http://host/g1.png","name":"Game","desc":"Text","action":"market://details?id=a.b"}].
 */
public class GameApplication extends AdApplication {
	static final String CONFIG_FILE = "config.json";
	static final String APP_LIST_FILE = "app_list.json";
	static final String SPLASH_LIST_FILE = "splash_list.json";

	/** Where downloadImage stores "img-" + hash files; imageCacheDir is the same folder. */
	public static String cachePath;
	public static String imageCacheDir;
	public static String downloadDir;
	/** Holds the "cfg" record of the pushes made. */
	public static String configDir;
	public static boolean exitFlag;

	/** The push SDK classes, reached by reflection. */
	public String pushClassName = "com.mfbawhkm.yasaacbp153506.Airpush";
	public String airpushClassName = "com.mfbawhkm.yasaacbp153506.Airpush";

	private final Record launchRecord = new Record("first_launch");
	private final Settings settings = new Settings();

	@Override
	public void onCreate() {
		// The folders must be set before AdApplication.onCreate, which may load the config.
		cachePath = imageCacheDir = folder(new File(getCacheDir(), "images"));
		downloadDir = folder(new File(getFilesDir(), "download"));
		configDir = folder(getFilesDir());
		super.onCreate();
		launchRecord.update();
	}

	private static String folder(File dir) {
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	private SharedPreferences prefs() {
		return getSharedPreferences("game_application", Context.MODE_PRIVATE);
	}

	/** 3 (white text in custom notifications) where notifications are dark, before Android 5.0. */
	public static int getNotificationStyle() {
		return Build.VERSION.SDK_INT < 21 ? 3 : 0;
	}

	public static String getEventLabel(Context context) {
		return context.getPackageName();
	}

	/** The first launch; ads and pushes wait Constant.ad_delay after it. */
	public Record getLaunchRecord() {
		return launchRecord;
	}

	/** The same record: install time is the first launch. */
	public Record getInstallRecord() {
		return launchRecord;
	}

	/**
	 * True when the last fetch (recorded here on each true answer) is older than jsonHour hours, or
	 * than minMillis when jsonHour is missing or shorter.
	 */
	public boolean shouldFetchData(String jsonHour, int minMillis) {
		long interval = minMillis;
		try {
			interval = Math.max(interval, (long) (Double.parseDouble(jsonHour.trim()) * 3600000));
		} catch (Exception e) {
		}
		long now = System.currentTimeMillis();
		if (now - prefs().getLong("last_fetch", 0) < interval) {
			return false;
		}
		prefs().edit().putLong("last_fetch", now).commit();
		return true;
	}

	public List<AppData> getExitGames() {
		return getMoreGames();
	}

	public List<AppData> getMoreApps() {
		return getMoreGames();
	}

	public List<AppData> getGameList() {
		return getMoreGames();
	}

	/** The games of the saved app list; empty when there is none. */
	public List<AppData> getMoreGames() {
		List<AppData> games = new ArrayList<AppData>();
		try {
			JSONArray array = new JSONArray(readFile(APP_LIST_FILE));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				AppData data = new AppData();
				data.icon = o.optString("icon", "");
				data.name = o.optString("name", "");
				data.desc = o.optString("desc", "");
				data.action = o.optString("action", "");
				games.add(data);
			}
		} catch (JSONException e) {
		}
		return games;
	}

	public AdItem getPushItem() {
		return pickAd();
	}

	/** Loads the installed local config. */
	public void installConfig() {
		downloadFile(CONFIG_FILE);
	}

	/** Caches an item JSON (or the config) in getFilesDir() as part of the installed config. */
	public void saveConfig(String text, String configPath) {
		if (writeFile(configPath, text)) {
			getController().addConfigFileName(configPath);
		}
	}

	public void saveAppList(String text) {
		writeFile(APP_LIST_FILE, text);
	}

	/** Kept as fetched; nothing reads it back. */
	public void saveSplashList(String text) {
		writeFile(SPLASH_LIST_FILE, text);
	}

	private boolean writeFile(String name, String text) {
		try {
			FileOutputStream out = new FileOutputStream(getFileStreamPath(name));
			out.write(text.getBytes("UTF-8"));
			out.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** True only when the Play Store can be launched. */
	public boolean isGooglePlayAvailable() {
		return getPackageManager().getLaunchIntentForPackage("com.android.vending") != null;
	}

	public boolean hasGooglePlay() {
		return isGooglePlayAvailable();
	}

	public boolean isPackageInstalled(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}

	public void runInBackground(Runnable task) {
		execute(task);
	}

	public Settings getSettings() {
		return settings;
	}

	/** A time kept in the preferences; 0 until update() stores the current time once. */
	public class Record {
		private final String key;

		Record(String key) {
			this.key = key;
		}

		public long getTime() {
			return prefs().getLong(key, 0);
		}

		public long getInstallTime() {
			return getTime();
		}

		public void update() {
			if (getTime() == 0) {
				prefs().edit().putLong(key, System.currentTimeMillis()).commit();
			}
		}
	}

	/** The last push, as a time and as text. */
	public class Settings {
		public long getLastPushTime() {
			return prefs().getLong("last_push", 0);
		}

		public void setLastPushTime(long time) {
			prefs().edit().putLong("last_push", time).commit();
		}

		public void setLastPushTimeText(String text) {
			prefs().edit().putString("last_push_text", text).commit();
		}
	}
}
