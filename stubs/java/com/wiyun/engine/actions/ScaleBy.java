// Stand-in for the WiEngine 2D game engine: multiplies the target's scale by a factor.
package com.wiyun.engine.actions;

public class ScaleBy extends IntervalAction {
	private final float by;
	private float startX, startY;

	protected ScaleBy(float duration, float by) {
		super(duration);
		this.by = by;
	}

	public static ScaleBy make(float duration, float by) {
		return new ScaleBy(duration, by);
	}

	@Override
	public void begin() {
		startX = target.getScaleX();
		startY = target.getScaleY();
	}

	@Override
	public void update(float t) {
		float f = 1 + (by - 1) * t;
		target.setScale(startX * f, startY * f);
	}

	public ScaleBy reverse() {
		return make(duration, 1 / by);
	}
}
