// Stand-in for the WiEngine 2D game engine: a body (wraps jbox2d's), in metres and radians.
package com.wiyun.engine.box2d.dynamics;

import com.wiyun.engine.box2d.collision.Shape;
import com.wiyun.engine.types.WYPoint;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public class Body {
	final org.jbox2d.dynamics.Body body;

	Body(org.jbox2d.dynamics.Body body) {
		this.body = body;
	}

	public Fixture createFixture(Shape shape, float density) {
		return new Fixture(body.createFixture(shape.getJbox(), density));
	}

	/** The most recently created fixture, or null. */
	public Fixture getFirstFixture() {
		org.jbox2d.dynamics.Fixture f = body.getFixtureList();
		return f == null ? null : new Fixture(f);
	}

	public void destroyFixture(Fixture fixture) {
		body.destroyFixture(fixture.fixture);
	}

	public WYPoint getPosition() {
		Vec2 p = body.getPosition();
		return WYPoint.make(p.x, p.y);
	}

	public float getAngle() {
		return body.getAngle();
	}

	/** 0 static, 1 kinematic, 2 dynamic. */
	public int getType() {
		return body.getType().ordinal();
	}

	public void setType(int type) {
		body.setType(BodyType.values()[type]);
	}

	public void resetMassData() {
		body.resetMassData();
	}

	public void applyLinearImpulse(WYPoint impulse, WYPoint point) {
		body.applyLinearImpulse(new Vec2(impulse.x, impulse.y), new Vec2(point.x, point.y));
	}
}
