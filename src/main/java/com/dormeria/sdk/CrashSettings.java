package com.dormeria.sdk;

/** Switches of the crash reporter. */
public class CrashSettings {
	/** Print the stack traces of the reporter's own failures. */
	public static boolean debugEnabled = false;
}
