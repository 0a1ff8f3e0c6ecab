package com.google.ads.mediation;

// Stand-in for the AdMob SDK: the request a mediated banner adapter is handed.
public class MediationAdRequest {
}
