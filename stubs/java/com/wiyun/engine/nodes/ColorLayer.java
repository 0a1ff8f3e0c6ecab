// Stand-in for the WiEngine 2D game engine: a coloured layer (nothing renders, so the colour is not kept).
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	public static ColorLayer make_2() {
		return new ColorLayer();
	}

	public static ColorLayer make(WYColor4B color) {
		return new ColorLayer();
	}
}
