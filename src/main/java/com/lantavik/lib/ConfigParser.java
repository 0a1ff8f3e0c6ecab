package com.lantavik.lib;

import com.lantavik.lib.model.AdEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the local config file (GameApplication.CONFIG_FILE in getFilesDir()), a JSON object.
 * Its lines are read joined, so no string may span lines. Every key is optional:
 * <pre>
 * {"applist":"http://host/apps.json", "splash_expire_date":"991231",
 *  "ads":[ENTRY...], "splashes":[ENTRY...], "games":[ENTRY...], "banners":[ENTRY...]}
 * ENTRY: {"pname":"com.example.game", "url":"http://host/item.json", "file":"item1.json",
 *         "weight":2, "group":"g", "subgroup":"s", "include_locales":"en_US", "exclude_locales":""}
 * </pre>
 * url is the item JSON to fetch and file the name it is cached under; in a banner entry url is the
 * banner image (no file). weight defaults to 1. applist sets Constant.url (the app list URL) and
 * splash_expire_date (yyMMdd) sets Constant.splash_expire_date; a missing one clears them (no app
 * list; the splash never expires). A file that does not parse yields empty lists.
 */
class ConfigParser {
	private final String content;
	private final List adEntries = new ArrayList();
	private final List splashEntries = new ArrayList();
	private final List gameEntries = new ArrayList();
	private final List bannerItems = new ArrayList();

	ConfigParser(String content) {
		this.content = content;
	}

	void parse() {
		try {
			JSONObject o = new JSONObject(content);
			Constant.url = o.optString("applist", "");
			Constant.splash_expire_date = o.optString("splash_expire_date", "");
			read(o.optJSONArray("ads"), adEntries);
			read(o.optJSONArray("splashes"), splashEntries);
			read(o.optJSONArray("games"), gameEntries);
			read(o.optJSONArray("banners"), bannerItems);
			for (Object e : bannerItems) {
				((AdEntry) e).imageUrl = ((AdEntry) e).url;
			}
		} catch (JSONException e) {
		}
	}

	private static void read(JSONArray array, List entries) throws JSONException {
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			AdEntry entry = new AdEntry();
			entry.packageName = o.optString("pname", "");
			entry.pname = entry.packageName;
			entry.url = o.optString("url", "");
			entry.configPath = o.optString("file", null);
			entry.weight = o.optDouble("weight", 1);
			entry.baseWeight = entry.weight;
			entry.group = o.optString("group", "");
			entry.subgroup = o.optString("subgroup", "");
			entry.includeLocales = o.optString("include_locales", "");
			entry.excludeLocales = o.optString("exclude_locales", "");
			entries.add(entry);
		}
	}

	Collection getAdEntries() {
		return adEntries;
	}

	Collection getSplashEntries() {
		return splashEntries;
	}

	Collection getGameEntries() {
		return gameEntries;
	}

	Collection getBannerItems() {
		return bannerItems;
	}
}
