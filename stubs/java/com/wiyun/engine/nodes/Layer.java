// Stand-in for the WiEngine 2D game engine: a layer (window-sized, origin at its position).
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {
	public Layer() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
	}

	public static Layer make() {
		return new Layer();
	}

	@Override
	boolean anchorAtPosition() {
		return false;
	}
}
