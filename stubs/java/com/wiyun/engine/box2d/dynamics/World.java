// Stand-in for the WiEngine 2D game engine: a physics world (wraps jbox2d's), stepped by the game.
package com.wiyun.engine.box2d.dynamics;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.contacts.Contact;

public class World {
	/** Contact callbacks; the int handles identify the jbox2d objects and are not meant to be read. */
	public interface IContactListener {
		void beginContact(int contact);

		void endContact(int contact);

		void preSolve(int contact, int oldManifold);

		void postSolve(int contact, int impulse);
	}

	final org.jbox2d.dynamics.World world = new org.jbox2d.dynamics.World(new Vec2(0, 0));

	public void setGravity(float gx, float gy) {
		world.setGravity(new Vec2(gx, gy));
	}

	public Body createBody(BodyDef def) {
		return new Body(world.createBody(def.def));
	}

	public void step(float dt, int velocityIterations, int positionIterations) {
		world.step(dt, velocityIterations, positionIterations);
	}

	public void clearForces() {
		world.clearForces();
	}

	public void setContactListener(final IContactListener l) {
		world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			public void beginContact(Contact c) {
				l.beginContact(System.identityHashCode(c));
			}

			public void endContact(Contact c) {
				l.endContact(System.identityHashCode(c));
			}

			public void preSolve(Contact c, Manifold m) {
				l.preSolve(System.identityHashCode(c), System.identityHashCode(m));
			}

			public void postSolve(Contact c, ContactImpulse i) {
				l.postSolve(System.identityHashCode(c), System.identityHashCode(i));
			}
		});
	}
}
