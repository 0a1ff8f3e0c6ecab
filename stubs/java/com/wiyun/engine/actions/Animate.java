// Stand-in for the WiEngine 2D game engine: steps a Sprite through an Animation's frames.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;

/** Lasts the sum of the frame delays; the sprite's content size stays. */
public class Animate extends IntervalAction {
	private final Animation animation;

	protected Animate(Animation animation, float duration) {
		super(duration);
		this.animation = animation;
	}

	public static Animate make(Animation animation) {
		float d = 0;
		for (Animation.Frame f : animation.getFrames())
			d += f.delay;
		return new Animate(animation, d);
	}

	@Override
	public void update(float t) {
		if (!(target instanceof Sprite) || animation.getFrames().isEmpty())
			return;
		Animation.Frame frame = null;
		float end = 0;
		for (Animation.Frame f : animation.getFrames()) {
			frame = f;
			end += f.delay;
			if (t * duration < end)
				break;
		}
		Sprite s = (Sprite)target;
		s.setDisplayFrame(frame.texture != null ? frame.texture : s.getTexture(), frame.rect);
	}
}
