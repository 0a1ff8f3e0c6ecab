// Stand-in for the WiEngine 2D game engine (com.wiyun.engine): the root of engine objects.
package com.wiyun.engine;

/** Root of engine objects. Nothing is reference counted, so autoRelease only returns this. */
public class BaseWYObject {
	public BaseWYObject autoRelease() {
		return this;
	}

	public BaseWYObject autoRelease(boolean release) {
		return this;
	}
}
