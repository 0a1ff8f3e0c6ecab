// Stand-in for the WiEngine 2D game engine: runs actions one after another.
package com.wiyun.engine.actions;

/** Time left over by one action goes to the next; each fires its own callbacks. */
public class Sequence extends IntervalAction {
	private final IntervalAction[] actions;
	private int index;

	protected Sequence(IntervalAction[] actions, float duration) {
		super(duration);
		this.actions = actions;
	}

	public static Sequence make(IntervalAction... actions) {
		float d = 0;
		for (IntervalAction a : actions)
			d += a.getDuration();
		return new Sequence(actions, d);
	}

	@Override
	public void begin() {
		index = 0;
		actions[0].startWithTarget(target);
	}

	@Override
	protected double tick(double dt) {
		elapsed += dt;
		double left = dt;
		while (true) {
			double r = actions[index].advance(left);
			if (r < 0 || isStopped())
				return -1;
			if (++index == actions.length)
				return r;
			actions[index].startWithTarget(target);
			left = r;
		}
	}

	@Override
	public void stop() {
		super.stop();
		if (index < actions.length)
			actions[index].stop();
	}
}
