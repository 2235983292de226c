// Stand-in for LiquidFun for libgdx's ParticleSystem: a group's polygon's bounding box is filled with
// particles twice the radius apart, around the group's position, up to the max count. The particles
// are not simulated. It takes AndEngine's PhysicsWorld, which wraps the World, as the game hands it.
package com.badlogic.gdx.physics.box2d.liquidfun;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class ParticleSystem {
	private final Array<Vector2> mPositions = new Array<Vector2>();
	private float mRadius;
	/** 0 means no limit. */
	private int mMaxCount;

	public ParticleSystem(PhysicsWorld pWorld, ParticleSystemDef pParticleSystemDef) {
		mRadius = pParticleSystemDef.radius;
	}

	public void setParticleRadius(float pRadius) {
		mRadius = pRadius;
	}

	public void setParticleMaxCount(int pCount) {
		mMaxCount = pCount;
	}

	public ParticleGroup createParticleGroup(ParticleGroupDef pGroupDef) {
		PolygonShape shape = (PolygonShape) pGroupDef.shape;
		Vector2 vertex = new Vector2();
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < shape.getVertexCount(); i++) {
			shape.getVertex(i, vertex);
			minX = Math.min(minX, vertex.x);
			minY = Math.min(minY, vertex.y);
			maxX = Math.max(maxX, vertex.x);
			maxY = Math.max(maxY, vertex.y);
		}
		int first = mPositions.size;
		float stride = 2 * mRadius;
		for (float y = minY + mRadius; y <= maxY && !isFull(); y += stride) {
			for (float x = minX + mRadius; x <= maxX && !isFull(); x += stride) {
				mPositions.add(new Vector2(pGroupDef.position.x + x, pGroupDef.position.y + y));
			}
		}
		return new ParticleGroup();
	}

	private boolean isFull() {
		return mMaxCount > 0 && mPositions.size >= mMaxCount;
	}

	public int getParticleCount() {
		return mPositions.size;
	}

	public Array<Vector2> getParticlePositionBuffer() {
		return mPositions;
	}
}
