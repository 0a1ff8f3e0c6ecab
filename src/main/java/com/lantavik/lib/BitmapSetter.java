/*
 * Puts a bitmap into a RecommendActivity's imageView; because it touches a view, it must run on
 * the UI thread.
 */
package com.lantavik.lib;

import android.graphics.Bitmap;

final class BitmapSetter implements Runnable
{
	final RecommendActivity activity;
	private final Bitmap bitmap;
	
	BitmapSetter(final RecommendActivity activity, final Bitmap bitmap){
		this.activity = activity;
		this.bitmap = bitmap;
	}
	@Override
	public void run() {
        activity.imageView.setImageBitmap(bitmap);
	}
}
