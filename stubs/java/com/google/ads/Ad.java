package com.google.ads;

// Stand-in for the AdMob SDK: what a listener is told about (a banner or an interstitial).
public interface Ad {
}
