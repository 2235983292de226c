// Stand-in for AndEngine's Box2D extension PhysicsWorld: wraps a gdx-box2d World, steps it on each
// update and then moves each connected entity to its body.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	static {
		Box2D.init();
	}

	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations,
			int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		mPhysicsConnectors.clear();
	}

	public Body createBody(BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	public void getBodies(Array<Body> pBodies) {
		mWorld.getBodies(pBodies);
	}

	public Vector2 getGravity() {
		return mWorld.getGravity();
	}

	public void setGravity(Vector2 pGravity) {
		mWorld.setGravity(pGravity);
	}

	public void setContactListener(ContactListener pListener) {
		mWorld.setContactListener(pListener);
	}

	public void dispose() {
		mWorld.dispose();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Each update steps the world by the full frame time. AndEngine's PhysicsWorld also runs
		// its posted runnables before stepping, and this stub has no queue for them.
		mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
		updatePhysicsConnectors();
	}

	protected void updatePhysicsConnectors() {
		for (PhysicsConnector connector : mPhysicsConnectors) {
			connector.onUpdate();
		}
	}

	@Override
	public void reset() {
	}
}
