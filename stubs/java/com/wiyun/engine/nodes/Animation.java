// Stand-in for the WiEngine 2D game engine: frames for an Animate action.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

/** Each frame is a texture (resource frames) or a rect of the sprite's texture, shown for its delay. */
public class Animation extends BaseWYObject {
	public static class Frame {
		public final float delay;
		public final Texture2D texture;
		public final WYRect rect;

		Frame(float delay, Texture2D texture, WYRect rect) {
			this.delay = delay;
			this.texture = texture;
			this.rect = rect;
		}
	}

	private final List<Frame> frames = new ArrayList<Frame>();

	public Animation(int id) {
	}

	public Animation(int id, float delay, int[] resIds) {
		for (int resId : resIds)
			frames.add(new Frame(delay, Texture2D.make(resId), null));
	}

	public void addFrame(float delay, WYRect... rects) {
		for (WYRect r : rects)
			frames.add(new Frame(delay, null, r));
	}

	public List<Frame> getFrames() {
		return frames;
	}
}
