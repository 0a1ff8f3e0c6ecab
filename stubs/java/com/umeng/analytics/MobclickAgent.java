// Stand-in for the Umeng analytics SDK. Online parameters come from this machine: the Java
// properties file (UTF-8) named by the system property online.params, key = parameter name,
// value = its raw text. updateOnlineConfig reads it, keeps the set in the app's preferences (as
// the SDK keeps the last fetch) and tells the listener on the main Looper; with no file set or a
// file that cannot be read, the kept set stays and nobody is told. The other calls do nothing.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class MobclickAgent {
	private static final String PREFS = "mobclick_online_params";
	private static UmengOnlineConfigureListener listener;

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void updateOnlineConfig(Context context) {
		String path = System.getProperty("online.params");
		if (path == null) {
			return;
		}
		Properties params = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
			params.load(in);
		} catch (IOException e) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
		Map<String, String> data = new HashMap<>();
		for (String key : params.stringPropertyNames()) {
			editor.putString(key, params.getProperty(key));
			data.put(key, params.getProperty(key));
		}
		editor.commit();
		final UmengOnlineConfigureListener target = listener;
		if (target != null) {
			new Handler(Looper.getMainLooper()).post(() -> target.onDataReceived(new JSONObject(data)));
		}
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener configureListener) {
		listener = configureListener;
	}

	public static void setSessionContinueMillis(long millis) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onError(Context context) {
	}

	public static void setAutoLocation(boolean enabled) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
