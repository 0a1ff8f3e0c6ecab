// Stand-in for the WiEngine 2D game engine: a body definition (wraps jbox2d's; static by default).
package com.wiyun.engine.box2d.dynamics;

import org.jbox2d.dynamics.BodyType;

public class BodyDef {
	final org.jbox2d.dynamics.BodyDef def = new org.jbox2d.dynamics.BodyDef();

	public static BodyDef make() {
		return new BodyDef();
	}

	/** 0 static, 1 kinematic, 2 dynamic. */
	public void setType(int type) {
		def.type = BodyType.values()[type];
	}

	/** In metres. */
	public void setPosition(float x, float y) {
		def.position.set(x, y);
	}

	public void destroy() {
	}
}
