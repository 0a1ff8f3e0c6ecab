package com.lantavik.lib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one push/ad item JSON into an AdItem. The result exists from the constructor on; if the
 * JSON does not parse, getResult() is null. Keys, all optional:
 * <pre>
 * {"pname":"com.example.game", "img":"http://host/icon.png", "tag":"puzzle,kids",
 *  "title":"New game", "text":"Try it", "urls":["market://details?id=com.example.game", "http://cn/link"],
 *  "packages":["com.example.old"], "icon_type":0, "type":0, "notify_id":7,
 *  "installed":false, "download":"http://host/game.apk", "include_locales":"en_US,en_GB", "exclude_locales":""}
 * </pre>
 * img fills url and imageUrl, pname fills pname and packageName; urls defaults to the market link
 * of pname, type is 0 standard, 1 custom, 2 push, other image notification.
 */
public class AdItemParser {
	private final String json;
	private AdItem result;

	public AdItemParser(String json) {
		this.json = json;
		this.result = new AdItem();
	}

	public AdItem getResult() {
		return result;
	}

	public void parse() {
		try {
			JSONObject o = new JSONObject(json);
			result.pname = o.optString("pname", "").trim();
			result.packageName = result.pname;
			result.url = o.optString("img", "").trim();
			result.imageUrl = result.url;
			result.tags = o.optString("tag", "").split(",");
			result.title = o.optString("title", "");
			result.text = o.optString("text", "");
			result.urls = strings(o.optJSONArray("urls"));
			if (result.urls.length == 0) {
				result.urls = new String[] { "market://details?id=" + result.pname };
			}
			result.packages = strings(o.optJSONArray("packages"));
			result.iconType = o.optInt("icon_type", 0);
			result.type = o.optInt("type", 0);
			result.notifyId = o.optInt("notify_id", 0);
			result.installed = o.optBoolean("installed", false);
			result.downloadUrl = o.optString("download", "");
			result.includeLocales = o.optString("include_locales", "");
			result.excludeLocales = o.optString("exclude_locales", "");
		} catch (JSONException e) {
			result = null;
		}
	}

	private static String[] strings(JSONArray array) throws JSONException {
		if (array == null) {
			return new String[0];
		}
		String[] values = new String[array.length()];
		for (int i = 0; i < values.length; i++) {
			values[i] = array.getString(i);
		}
		return values;
	}
}
