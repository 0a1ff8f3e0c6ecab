// Stand-in for the WiEngine 2D game engine: a coloured layer. The colour is only stored.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	private WYColor4B color;

	public static ColorLayer make_2() {
		return new ColorLayer();
	}

	public static ColorLayer make(WYColor4B color) {
		ColorLayer layer = new ColorLayer();
		layer.color = color;
		return layer;
	}

	public WYColor4B getColor() {
		return color;
	}
}
