// Stand-in for the WiEngine 2D game engine: runs an action a number of times.
package com.wiyun.engine.actions;

public class Repeat extends IntervalAction {
	private final IntervalAction action;
	private final int times;
	private int count;

	protected Repeat(IntervalAction action, int times) {
		super(action.getDuration() * times);
		this.action = action;
		this.times = times;
	}

	public static Repeat make(IntervalAction action, int times) {
		return new Repeat(action, times);
	}

	@Override
	public void begin() {
		count = 0;
		action.startWithTarget(target);
	}

	@Override
	protected double tick(double dt) {
		elapsed += dt;
		double left = dt;
		while (true) {
			double r = action.advance(left);
			if (r < 0 || isStopped())
				return -1;
			if (++count >= times)
				return r;
			action.startWithTarget(target);
			left = r;
		}
	}

	@Override
	public void stop() {
		super.stop();
		action.stop();
	}
}
