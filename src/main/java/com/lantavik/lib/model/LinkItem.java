package com.lantavik.lib.model;

/** One game of the app list (LinkParser): url is its icon image. */
public class LinkItem {
	public String url;
}
