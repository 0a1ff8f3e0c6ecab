// Stand-in for the WiEngine 2D game engine: maths helpers.
package com.wiyun.engine.utils;

public class Utilities {
	/** Radians to degrees. */
	public static float r2d(float radians) {
		return (float)(radians * 180 / Math.PI);
	}
}
