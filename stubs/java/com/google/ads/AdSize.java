package com.google.ads;

// Stand-in for the AdMob SDK: the banner sizes the project asks for.
public class AdSize {
	public static final AdSize BANNER = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
