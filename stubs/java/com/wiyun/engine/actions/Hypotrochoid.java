// Stand-in for the WiEngine 2D game engine: moves the target along a configured curve.
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYHypotrochoidConfig;

/** Sets the target's position along the ellipse, the angle going from start to end over the duration. */
public class Hypotrochoid extends IntervalAction {
	private final WYHypotrochoidConfig c;

	protected Hypotrochoid(float duration, WYHypotrochoidConfig config) {
		super(duration);
		c = config;
	}

	public static Hypotrochoid make(float duration, WYHypotrochoidConfig config) {
		return new Hypotrochoid(duration, config);
	}

	@Override
	public void update(float t) {
		double angle = Math.toRadians(c.startAngle + (c.endAngle - c.startAngle) * t);
		target.setPosition(c.centerX + c.a * (float)Math.cos(angle), c.centerY + c.b * (float)Math.sin(angle));
	}
}
