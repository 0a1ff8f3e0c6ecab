/*
 * Parses one splash JSON object into a SplashItem. It reads the image, action, package name,
 * duration, the filter, ok and close arrays, and a comma-separated tag string, each with a
 * default. Each field helper logs and swallows its own errors, so one bad field falls back to its
 * default without failing the whole parse. Before parse runs, getResult returns a SplashItem whose
 * fields are all unset.
 */
package com.lantavik.lib;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * result is created in the constructor. If the JSON doesn't parse, getResult() is null.
 */
public class SplashParser {
    private String json;
    private SplashItem result;

    public SplashParser(String json) {
        this.json = json;
        this.result = new SplashItem();
    }

    /**
     * Parses the value's trimmed text, so numbers and numeric strings both work; e.g. " 7" gives
     * 7, while "7s" logs the error and keeps the default.
     */
    public int optInt(JSONObject jsonObject, String key, int value) {
        if (null != jsonObject && jsonObject.has(key)) {
            try {
                Object obj = jsonObject.get(key);
                value = Integer.parseInt(obj.toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public SplashItem getResult() {
        return result;
    }

    /**
     * Returns the trimmed text of any value type, e.g. the number 12 becomes "12"; a missing key
     * returns the default.
     */
    public String optString(JSONObject jsonObject, String key, String value) {
        if (null != jsonObject && jsonObject.has(key)) {
            try {
                Object obj = jsonObject.get(key);
                value = obj.toString().trim();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * A non-array value makes getJSONArray throw, which is logged, and the default array is
     * returned.
     */
    public String[] optStringArray(JSONObject jsonObject, String key, String[] value) {
        String[] result = value;
        if (null != jsonObject && jsonObject.has(key)) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                List<String> list = new ArrayList<String>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    list.add(String.valueOf(jsonArray.getString(i)));
                }
                // The array is built only after every element has been read, so a failing element
                // leaves the default in place rather than a partial list.
                result = list.toArray(new String[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void parse() {
        try {
            JSONObject jsonObject = new JSONObject(this.json);
            if (null != jsonObject) {

                result.imageUrl = optString(jsonObject, "img", "");
                result.action = optString(jsonObject, "action", "");
                result.pname = optString(jsonObject, "pname", "");
                result.packageName = result.pname;
                // duration defaults to 5 when the key is absent or not numeric.
                result.duration = optInt(jsonObject, "duration", 5);
                result.filters = optStringArray(jsonObject, "filters", new String[0]);
                // relatedPackages refers to the same array object as filters, not a copy, so a
                // change through either is seen by both.
                result.relatedPackages = result.filters;
                result.okButtons = optStringArray(jsonObject, "ok", new String[0]);
                result.closeButtons = optStringArray(jsonObject, "close", new String[0]);
                String tags = optString(jsonObject, "tag", "");
                // split(",") turns "a,b" into ["a", "b"], and a missing tag "" into a one-element
                // array [""], never an empty array.
                result.tags = tags.split(",");
            }
        } catch (JSONException e) {
            // Only an invalid top-level JSON text reaches here, since the field helpers catch
            // their own errors.
            result = null;
        } catch (Exception e) {
            result = null;
        }
    }
}
