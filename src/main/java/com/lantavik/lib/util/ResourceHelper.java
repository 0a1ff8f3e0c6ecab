package com.lantavik.lib.util;

import android.content.Context;

/**
 * Looks up the app's resources by name, so the library needs no R class of its own. A missing
 * name gives 0.
 */
public class ResourceHelper {
	private static int get(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return get(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return get(context, name, "id");
	}

	/** Same lookup as getId; PushNotifier uses this name. */
	public static int getViewId(Context context, String name) {
		return get(context, name, "id");
	}

	public static int getStyleId(Context context, String name) {
		return get(context, name, "style");
	}

	public static int getDrawableId(Context context, String name) {
		return get(context, name, "drawable");
	}

	public static int getStringId(Context context, String name) {
		return get(context, name, "string");
	}
}
