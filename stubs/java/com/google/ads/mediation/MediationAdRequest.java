// Stand-in for the AdMob SDK: the request a mediated banner adapter is handed.
package com.google.ads.mediation;

public class MediationAdRequest {
}
