package com.lantavik.lib.model;

/** One image ad (game) item, from an image-ad JSON (ImageAdParser). */
public class BannerItem {
	public String imageUrl;
	public String pname;
	/** Same as pname. */
	public String packageName;
	public int width;
	public int height;
	/** Its share of pickGameList's budget of 600. */
	public int size;
}
