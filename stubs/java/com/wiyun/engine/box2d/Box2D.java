// Stand-in for the WiEngine 2D game engine: the Box2D node, handing physics on to jbox2d.
package com.wiyun.engine.box2d;

import com.wiyun.engine.box2d.dynamics.World;
import com.wiyun.engine.nodes.Node;

/** Holds a world (no gravity until set) that only the game steps; PTM pixels make a metre. */
public class Box2D extends Node {
	/** Pixels per metre, shared by every Box2D node. */
	public static float PTM = 32;

	private final World world = new World();
	private boolean debugDraw;

	public static Box2D make() {
		return new Box2D();
	}

	public World getWorld() {
		return world;
	}

	public void setDebugDraw(boolean debugDraw) {
		this.debugDraw = debugDraw;
	}

	public float pixel2Meter(float px) {
		return px / PTM;
	}

	public float meter2Pixel(float m) {
		return m * PTM;
	}
}
