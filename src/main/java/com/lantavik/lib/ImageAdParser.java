/*
 * Turns one JSON object into a BannerItem, reading img, pname, height and width, each with a
 * default when missing or malformed. getResult returns null until parse succeeds, and stays null
 * if the text is not a JSON object.
 */
package com.lantavik.lib;

import com.lantavik.lib.model.BannerItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAdParser {
    private BannerItem result;
    private String json;

    public ImageAdParser(String json) {
        this.json = json;
    }

    /**
     * Parses the value's trimmed text, so numbers and numeric strings both work; e.g. "12 " gives
     * 12, while "abc", a missing key or a null object returns the given default.
     */
    public int optInt(JSONObject jsonObject, String key, int value) {
        if (null != jsonObject && jsonObject.has(key)) {
            try {
                Object obj = jsonObject.get(key);
                value = Integer.parseInt(obj.toString().trim());
            } catch (JSONException e) {
            } catch (Exception e) {
            }
        }
        return value;
    }

    public BannerItem getResult() {
        return result;
    }

    /**
     * Returns the trimmed text of any value type, so the number 5 becomes "5"; a missing key or a
     * null object returns the default.
     */
    public String optString(JSONObject jsonObject, String key, String value) {
        if (null != jsonObject && jsonObject.has(key)) {
            try {
                Object obj = jsonObject.get(key);
                value = obj.toString().trim();
            } catch (JSONException e) {
            } catch (Exception e) {
            }
        }
        return value;
    }

    public void parse() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (null != jsonObject) {
                result = new BannerItem();
                result.imageUrl = optString(jsonObject, "img", "");
                result.pname = optString(jsonObject, "pname", "");
                result.packageName = result.pname;
                // Height defaults to 200 and width to 480 when the key is absent or not numeric.
                result.height = optInt(jsonObject, "height", 200);
                result.width = optInt(jsonObject, "width", 480);
            }
        } catch (JSONException e) {
        } catch (Exception e) {
        }
    }

}
