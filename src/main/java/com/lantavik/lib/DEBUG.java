package com.lantavik.lib;

import android.util.Log;

/** The library's debug log. */
public class DEBUG {
	public static void debug(String message) {
		Log.d("DEBUG", String.valueOf(message));
	}
}
