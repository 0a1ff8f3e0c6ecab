// Stand-in for the WiEngine 2D game engine: a fixture (wraps jbox2d's).
package com.wiyun.engine.box2d.dynamics;

public class Fixture {
	final org.jbox2d.dynamics.Fixture fixture;

	Fixture(org.jbox2d.dynamics.Fixture fixture) {
		this.fixture = fixture;
	}

	public void setFriction(float friction) {
		fixture.setFriction(friction);
	}

	public void setRestitution(float restitution) {
		fixture.setRestitution(restitution);
	}

	public void setDensity(float density) {
		fixture.setDensity(density);
	}
}
