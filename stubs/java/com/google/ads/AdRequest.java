// Stand-in for the AdMob SDK: one ad request. Whether it is filled is a setting of this machine:
// the system property ads.fill.admob, else ads.fill; "false" makes loads fail. Read at each load.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}

	public AdRequest() {
	}

	static boolean fills() {
		return !"false".equals(System.getProperty("ads.fill.admob", System.getProperty("ads.fill")));
	}
}
