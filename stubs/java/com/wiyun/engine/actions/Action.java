// Stand-in for the WiEngine 2D game engine: the base of actions, advanced by the Director's frames.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * An action on a target node. Callbacks: onStart on its first frame, onUpdate every frame, onStop
 * once when it completes (not when stopped from outside). Action.from(handle) finds it while it runs.
 */
public class Action extends BaseWYObject {
	public interface Callback {
		void onStart(int handle);

		void onUpdate(int handle, float t);

		void onStop(int handle);
	}

	private static int lastHandle;
	private static final Map<Integer, Action> running = new HashMap<Integer, Action>();

	private final int handle = ++lastHandle;
	protected Node target;
	private Callback callback;
	private boolean begun, stopped;

	public static Action from(int handle) {
		return running.get(handle);
	}

	/** The node it runs on; for an action inside another, the outer action's target. */
	public Node getTarget() {
		return target;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** Starts afresh on target: from runAction, or from an outer action starting this one. */
	public void startWithTarget(Node target) {
		this.target = target;
		begun = false;
		stopped = false;
		running.put(handle, this);
	}

	/** One frame of dt seconds; returns the time left over once it completes, or -1 while it runs. */
	public double advance(double dt) {
		if (!begun) {
			begun = true;
			begin();
			if (callback != null)
				callback.onStart(handle);
		}
		double left = stopped ? -1 : tick(dt);
		if (stopped)
			return -1;
		if (callback != null)
			callback.onUpdate(handle, progress());
		if (left < 0 || stopped)
			return -1;
		if (callback != null)
			callback.onStop(handle);
		stop();
		return left;
	}

	/** Stops it (and any action it runs) without onStop. */
	public void stop() {
		stopped = true;
		running.remove(handle);
	}

	public boolean isStopped() {
		return stopped;
	}

	/** Called on the first frame, before onStart. */
	public void begin() {
	}

	/** Advances by dt; returns the time left over once done, or -1. This base completes at once. */
	protected double tick(double dt) {
		return dt;
	}

	protected float progress() {
		return 1;
	}
}
