/*
 * Runnable that writes one report string to its own file under CrashConfig.crashDir, logging any
 * write failure.
 */
package com.dormeria.sdk.internal;

import android.util.Log;

import com.dormeria.sdk.CrashConfig;
import com.dormeria.sdk.CrashSettings;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

final class CrashWriter implements Runnable {

	final int kind;
	final String data;

	CrashWriter(int kind, String data) {
		this.kind = kind;
		this.data = data;
	}

	@Override
	public void run() {
		// Kind 0 gives an Exception_ prefix and any other kind Crash_; a timestamp and a random
		// number below 99999 follow, so two reports rarely share a name.
		String fileName = kind == 0 ? "Exception_" : "Crash_";
		long stamp = System.currentTimeMillis();
		fileName += String.valueOf(stamp);
		fileName += "-" + Integer.toString(new Random(System.currentTimeMillis()).nextInt(99999));
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(CrashConfig.crashDir + "/" + fileName))) {
			writer.write(data);
			writer.flush();
		} catch (IOException e) {
			Log.e(CrashConfig.TAG, "Error saving crash data");
			if (CrashSettings.debugEnabled)
				e.printStackTrace();
		}
	}

}
