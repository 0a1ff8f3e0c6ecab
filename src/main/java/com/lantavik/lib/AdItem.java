package com.lantavik.lib;

/**
 * One push/ad item, built from its item JSON by AdItemParser. Natural order is ascending index,
 * the entry's position in the config, so the list keeps config order whatever order fetches end.
 */
public class AdItem implements Comparable {
	public int index;
	public String pname;
	/** Same as pname. */
	public String packageName;
	public String[] tags;
	/** The image to download; imageUrl is the same URL, looked up in the image cache. */
	public String url;
	public String imageUrl;
	public String group;
	public String subgroup;
	public String includeLocales;
	public String excludeLocales;
	public int statusIcon;
	public int style;
	/** [0] the market:// or web link, [1] the link used in the China locale. */
	public String[] urls;
	/** No push is made when any of these packages is installed. */
	public String[] packages;
	public int iconType;
	public String title;
	public String text;
	/** The item offers an APK (downloadUrl) that is downloaded before the push. */
	public boolean installed;
	public int type;
	public int notifyId;
	public String downloadUrl;

	@Override
	public int compareTo(Object another) {
		return index - ((AdItem) another).index;
	}
}
