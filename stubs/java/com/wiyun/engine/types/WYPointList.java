// Stand-in for the WiEngine 2D game engine: a list of points.
package com.wiyun.engine.types;

import java.util.ArrayList;
import java.util.List;

public class WYPointList {
	private final List<WYPoint> points = new ArrayList<WYPoint>();

	public void addPoint(float x, float y) {
		points.add(WYPoint.make(x, y));
	}

	public void addPoint(WYPoint p) {
		addPoint(p.x, p.y);
	}

	public WYPoint getPointAt(int i) {
		return points.get(i);
	}

	public int getCount() {
		return points.size();
	}
}
