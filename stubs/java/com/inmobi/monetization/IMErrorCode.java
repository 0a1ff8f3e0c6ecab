package com.inmobi.monetization;

// Stand-in for the InMobi SDK: why a request failed.
public enum IMErrorCode {
	NO_FILL
}
