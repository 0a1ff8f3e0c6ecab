// Stand-in for the WiEngine 2D game engine: a scene, the root the Director runs.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

/** Window-sized; its origin sits at its position, like a layer. */
public class Scene extends Node {
	public Scene() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
	}

	@Override
	boolean anchorAtPosition() {
		return false;
	}
}
