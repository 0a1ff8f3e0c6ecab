// Stand-in for the WiEngine 2D game engine: calls a TargetSelector once, on its first frame.
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

public class CallFunc extends Action {
	private final TargetSelector selector;

	protected CallFunc(TargetSelector selector) {
		this.selector = selector;
	}

	public static CallFunc make(TargetSelector selector) {
		return new CallFunc(selector);
	}

	@Override
	protected double tick(double dt) {
		selector.invoke();
		return dt;
	}
}
