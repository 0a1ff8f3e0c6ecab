package com.lantavik.lib.moreexchange.data;

/** A cross-promoted game, shown in the exit dialog and the more-games list. */
public class AppData {
	/** Icon image URL; the icon is read from ImageCache under "img-" + hash of its last segment. */
	public String icon;
	public String name;
	public String desc;
	/** A market:// or web link opened when the game is tapped. */
	public String action;
}
