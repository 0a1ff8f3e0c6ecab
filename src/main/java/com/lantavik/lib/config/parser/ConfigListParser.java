package com.lantavik.lib.config.parser;

import com.lantavik.lib.model.AdEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ngs_ctrl (game ad) and banner_ctrl (banner) online parameters: a JSON object from
 * network name to weight, e.g. {"admob":3,"self":1}. Each pair becomes an AdEntry with name and
 * weight, in the order written. Empty or unparsable text means "no list" and gives null.
 */
public class ConfigListParser {
	public List parseGameAds(String text) {
		return parse(text);
	}

	public List parseBanners(String text) {
		return parse(text);
	}

	private List parse(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			JSONObject o = new JSONObject(text);
			List list = new ArrayList();
			for (Iterator<String> it = o.keys(); it.hasNext();) {
				AdEntry entry = new AdEntry();
				entry.name = it.next();
				entry.weight = o.getDouble(entry.name);
				list.add(entry);
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}
}
