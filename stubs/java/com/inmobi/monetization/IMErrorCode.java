// Stand-in for the InMobi SDK: why a request failed.
package com.inmobi.monetization;

public enum IMErrorCode {
	NO_FILL
}
