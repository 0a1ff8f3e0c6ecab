package com.lantavik.lib.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one online parameter (MobclickAgent.getConfigParams). Its text is a JSON object whose
 * values are read as strings, e.g. {"tag":"puzzle,kids","ad_delay":"30","url":"http://host/c.json"}.
 */
public class ConfigParser {
	/**
	 * Never null: null, empty or unparsable text gives an empty map. Numbers and booleans come back
	 * in their text form ("30", "true").
	 */
	public static Map<String, String> parse(String text) {
		Map<String, String> map = new HashMap<String, String>();
		if (text == null || text.trim().length() == 0) {
			return map;
		}
		try {
			JSONObject o = new JSONObject(text);
			for (Iterator<String> it = o.keys(); it.hasNext();) {
				String key = it.next();
				map.put(key, o.get(key).toString());
			}
		} catch (JSONException e) {
		}
		return map;
	}
}
