package com.lantavik.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * Draws ImageActivity's image stretched over the view. The ok and close bounds are
 * {left, top, right, bottom} in image pixels: a tap inside ok opens the action (for
 * "autoinstall", installs the downloaded APK of packageName), a tap inside close or the end of the
 * duration finishes the activity. A duration of zero or less never ends by itself.
 */
public class SplashView extends View implements Runnable {
	Bitmap image;
	private final ImageActivity activity;

	public SplashView(Context context, ImageActivity activity) {
		super(context);
		this.activity = activity;
		if (!TextUtils.isEmpty(activity.name) && new File(activity.name).exists()) {
			image = BitmapFactory.decodeFile(activity.name);
		}
	}

	void start() {
		removeCallbacks(this);
		if (activity.durationMillis > 0) {
			postDelayed(this, activity.durationMillis);
		}
	}

	void release() {
		removeCallbacks(this);
		if (image != null) {
			image.recycle();
			image = null;
		}
	}

	/** The duration has ended. */
	@Override
	public void run() {
		activity.finish();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (image != null) {
			canvas.drawBitmap(image, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && image != null && getWidth() > 0 && getHeight() > 0) {
			int x = (int) (event.getX() * image.getWidth() / getWidth());
			int y = (int) (event.getY() * image.getHeight() / getHeight());
			if (inside(activity.okBounds, x, y)) {
				openAction();
				activity.finish();
			} else if (inside(activity.closeBounds, x, y)) {
				activity.finish();
			}
		}
		return true;
	}

	private static boolean inside(int[] b, int x, int y) {
		return x >= b[0] && y >= b[1] && x < b[2] && y < b[3];
	}

	private void openAction() {
		Intent intent;
		if ("autoinstall".equals(activity.action)) {
			File apk = new File(GameApplication.downloadDir, activity.packageName + ".apk");
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		} else if (!TextUtils.isEmpty(activity.action)) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.action));
		} else {
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
