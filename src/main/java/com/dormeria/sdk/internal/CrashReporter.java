package com.dormeria.sdk.internal;

import android.content.Context;
import android.util.Log;

import com.dormeria.sdk.CrashConfig;

import java.io.File;

/**
 * Records a report (a key and a code) as a file in CrashConfig.crashDir, written by CrashWriter; the
 * folder defaults to "crash" in the app's files dir. Without a folder the report goes to the log.
 */
final class CrashReporter {
	/** False when no folder is set and there is no context to find one; the caller then falls back. */
	static boolean tryHandle(Context context, String key, int code) {
		if (CrashConfig.crashDir == null) {
			if (context == null) {
				return false;
			}
			CrashConfig.crashDir = new File(context.getFilesDir(), "crash").getAbsolutePath();
		}
		new File(CrashConfig.crashDir).mkdirs();
		new CrashWriter(code, key).run();
		return true;
	}

	static void handleFallback(String key, int code) {
		Log.e(CrashConfig.TAG, code + ": " + key);
	}
}
