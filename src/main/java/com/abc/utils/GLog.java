/*
 * Logs a message at error level under a fixed tag.
 */
package com.abc.utils;

import android.util.Log;

public class GLog {
	public static void XX(String msg) {
		Log.e("MYGAME", msg);
	}
}
