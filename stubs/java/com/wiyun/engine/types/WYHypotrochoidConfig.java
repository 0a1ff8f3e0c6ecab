// Stand-in for the WiEngine 2D game engine: the curve a Hypotrochoid action follows.
package com.wiyun.engine.types;

/** An ellipse: x = centerX + a cos(angle), y = centerY + b sin(angle), the angle in degrees. */
public class WYHypotrochoidConfig {
	public float a, b, startAngle, endAngle, centerX, centerY;

	public static WYHypotrochoidConfig makeEllipse(float a, float b, float startAngle, float endAngle, float centerX, float centerY) {
		WYHypotrochoidConfig c = new WYHypotrochoidConfig();
		c.a = a;
		c.b = b;
		c.startAngle = startAngle;
		c.endAngle = endAngle;
		c.centerX = centerX;
		c.centerY = centerY;
		return c;
	}
}
