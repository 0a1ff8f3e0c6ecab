// Stand-in for the AdMob SDK: the banner sizes the project asks for.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
