package com.lantavik.lib.moreexchange.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lantavik.lib.GameApplication;

import java.io.File;

/** Reads images that AdApplication.downloadImage saved under GameApplication.cachePath. */
public class ImageCache {
	/**
	 * The name is the cache file name ("img-" + hash). Returns null when the file is absent or
	 * cannot be decoded.
	 */
	public static Bitmap getBitmapFromCache(String name) {
		File file = new File(GameApplication.cachePath, name);
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/** The cache name of an image URL, as AdApplication.downloadImage stores it. */
	public static String keyOf(String url) {
		int last = url.lastIndexOf('/');
		return "img-" + (last > 0 ? url.substring(last + 1) : url).hashCode();
	}
}
