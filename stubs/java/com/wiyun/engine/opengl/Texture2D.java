// Stand-in for the WiEngine 2D game engine: a texture, known only by its pixel size.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Director;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The size is the drawable resource's decoded bounds, unscaled (any thread may make one). */
public class Texture2D extends BaseWYObject {
	private static final Map<Integer, float[]> sizes = new ConcurrentHashMap<Integer, float[]>();

	private final int resId;
	private final float width, height;

	private Texture2D(int resId, float[] size) {
		this.resId = resId;
		width = size[0];
		height = size[1];
	}

	public static Texture2D make(int resId) {
		return new Texture2D(resId, sizes.computeIfAbsent(resId, id -> {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			o.inScaled = false;
			BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), id, o);
			return new float[] { o.outWidth, o.outHeight };
		}));
	}

	public int getResId() {
		return resId;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void loadTexture() {
	}
}
