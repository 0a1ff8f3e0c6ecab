// Stand-in for the AdMob SDK: what a listener is told about (a banner or an interstitial).
package com.google.ads;

public interface Ad {
}
