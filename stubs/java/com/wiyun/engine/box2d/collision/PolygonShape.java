// Stand-in for the WiEngine 2D game engine: a convex polygon shape, in metres.
package com.wiyun.engine.box2d.collision;

import com.wiyun.engine.types.WYPoint;

import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
	private final org.jbox2d.collision.shapes.PolygonShape polygon = new org.jbox2d.collision.shapes.PolygonShape();

	public static PolygonShape make() {
		return new PolygonShape();
	}

	/** jbox2d builds the convex hull of the points, whatever their order. */
	public void setVertices(WYPoint[] points) {
		Vec2[] v = new Vec2[points.length];
		for (int i = 0; i < v.length; i++)
			v[i] = new Vec2(points[i].x, points[i].y);
		polygon.set(v, v.length);
	}

	/** Half extents. */
	public void setAsBox(float halfWidth, float halfHeight) {
		polygon.setAsBox(halfWidth, halfHeight);
	}

	@Override
	public org.jbox2d.collision.shapes.Shape getJbox() {
		return polygon;
	}
}
