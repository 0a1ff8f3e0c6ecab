package com.lantavik.lib;

import com.lantavik.lib.model.LinkItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the app list (format in GameApplication): one LinkItem per game, its url the game's
 * "icon". Text that does not parse gives no links.
 */
class LinkParser {
	private final String text;
	private final List links = new ArrayList();

	LinkParser(String text) {
		this.text = text;
	}

	void parse() {
		try {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				LinkItem link = new LinkItem();
				link.url = array.getJSONObject(i).optString("icon", "");
				links.add(link);
			}
		} catch (JSONException e) {
		}
	}

	Collection getLinks() {
		return links;
	}
}
