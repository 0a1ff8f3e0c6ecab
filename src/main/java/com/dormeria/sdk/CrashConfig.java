package com.dormeria.sdk;

/** Where crash records go and the log tag they are reported under. */
public class CrashConfig {
	/** The folder of the crash record files; CrashReporter sets it when it is unset. */
	public static String crashDir;
	public static String TAG = "CrashReporter";
}
