// Stand-in for the WiEngine 2D game engine: an elastic ease-out over another action.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

/** Applies the inner action at 2^(-10t) sin((t - p/4) 2pi/p) + 1, p = 0.3; it ends where the inner one ends. */
public class EaseElasticOut extends IntervalAction {
	private final IntervalAction inner;

	protected EaseElasticOut(IntervalAction inner) {
		super(inner.getDuration());
		this.inner = inner;
	}

	public static EaseElasticOut make(IntervalAction inner) {
		return new EaseElasticOut(inner);
	}

	@Override
	public void begin() {
		inner.startWithTarget(target);
		inner.begin();
	}

	@Override
	public void update(float t) {
		double p = 0.3;
		inner.update(t >= 1 ? 1 : (float)(Math.pow(2, -10 * t) * Math.sin((t - p / 4) * 2 * Math.PI / p) + 1));
	}

	@Override
	public void stop() {
		super.stop();
		inner.stop();
	}
}
