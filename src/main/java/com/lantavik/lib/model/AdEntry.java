package com.lantavik.lib.model;

/**
 * One entry of the local config (ads, splashes, games, banners; see com.lantavik.lib.ConfigParser
 * for the file format), or one network of the ngs_ctrl/banner_ctrl lists (name and weight only).
 */
public class AdEntry {
	public String name;
	public String packageName;
	/** Same package as packageName; the loaders copy it back from the fetched item. */
	public String pname;
	public double weight;
	/** weight as configured; sortByHits scales it by the tag hits into weight. */
	public double baseWeight;
	public int hits;
	public String[] tags;
	public String includeLocales;
	public String excludeLocales;
	/** The item JSON URL; for a banner entry the image URL. */
	public String url;
	/** The banner image URL (banner entries only, equal to url). */
	public String imageUrl;
	/** File name under getFilesDir() where the entry's item JSON is cached. */
	public String configPath;
	public String group;
	public String subgroup;
}
