package com.dormeria.sdk.internal;

import android.content.Context;

/**
 * Runs the context-based handler first; only when it returns false do the key and code go to the
 * fallback path.
 */
final class RetryTask implements Runnable {

	final Context context;
	final String key;
	final int code;

	RetryTask(Context context, String key, int code) {
		this.context = context;
		this.key = key;
		this.code = code;
	}

	@Override
	public void run() {
		// Falls back to the context-free path when the first attempt fails
		if (!CrashReporter.tryHandle(this.context, this.key, this.code))
			CrashReporter.handleFallback(this.key, this.code);
	}

}
