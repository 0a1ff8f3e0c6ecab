// Stand-in for the WiEngine 2D game engine: restarts an action whenever it completes, forever.
package com.wiyun.engine.actions;

public class RepeatForever extends Action {
	private final IntervalAction action;

	protected RepeatForever(IntervalAction action) {
		this.action = action;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void begin() {
		action.startWithTarget(target);
	}

	@Override
	protected double tick(double dt) {
		double left = dt;
		while (true) {
			double r = action.advance(left);
			if (r < 0 || isStopped())
				return -1;
			action.startWithTarget(target);
			if (r <= 0 || action.getDuration() <= 0)
				return -1;
			left = r;
		}
	}

	@Override
	protected float progress() {
		return 0;
	}

	@Override
	public void stop() {
		super.stop();
		action.stop();
	}
}
