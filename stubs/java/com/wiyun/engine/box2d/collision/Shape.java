// Stand-in for the WiEngine 2D game engine: the base of collision shapes (wraps a jbox2d shape).
package com.wiyun.engine.box2d.collision;

import com.wiyun.engine.BaseWYObject;

public abstract class Shape extends BaseWYObject {
	public abstract org.jbox2d.collision.shapes.Shape getJbox();
}
