// Stand-in for the WiEngine 2D game engine: an action with a duration.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Each frame adds dt to the elapsed time and applies update(min(1, elapsed / duration)). */
public class IntervalAction extends Action {
	protected final float duration;
	protected double elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void startWithTarget(Node target) {
		super.startWithTarget(target);
		elapsed = 0;
	}

	@Override
	protected double tick(double dt) {
		elapsed += dt;
		// The epsilon lets 180 frames of 1/60 s complete a 3 s action.
		boolean end = elapsed >= duration - 1e-4;
		update(end ? 1 : (float)(elapsed / duration));
		return end ? Math.max(0, elapsed - duration) : -1;
	}

	@Override
	protected float progress() {
		return duration <= 0 ? 1 : (float)Math.min(1, elapsed / duration);
	}

	/** Applies progress t (0..1) to the target. */
	public void update(float t) {
	}
}
