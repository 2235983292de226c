/*
 * Each update reads the particle system's positions, which are in metres. It writes them as
 * interleaved x, y pixel values into a float array that getBufferData returns. The nested
 * WaterShaderProgram is one shared shader that draws such vertices as round points.
 */
package com.welnetia.tiledmap;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.liquidfun.ParticleSystem;
import com.badlogic.gdx.utils.Array;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Points over a particle system: each update moves its vertices (x, y in pixels) to the particles.
 */
public class WaterMesh extends Entity {
	private final ParticleSystem mParticleSystem;
	/**
	 * Reused between updates; a new array is made only when the particle count changes.
	 */
	private float[] mBufferData = new float[0];

	public WaterMesh(ParticleSystem particleSystem, VertexBufferObjectManager vbom) {
		mParticleSystem = particleSystem;
	}

	public float[] getBufferData() {
		return mBufferData;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		final Array<Vector2> positions = mParticleSystem.getParticlePositionBuffer();
		final int count = mParticleSystem.getParticleCount();
		if (mBufferData.length != count * 2) {
			mBufferData = new float[count * 2];
		}
		for (int i = 0; i < count; i++) {
			// Converts metres to pixels with AndEngine's default ratio of 32: a particle at x =
			// 2.8 m is written as 89.6.
			mBufferData[i * 2] = positions.get(i).x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			mBufferData[i * 2 + 1] = positions.get(i).y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		}
	}

	/** Draws each vertex as a round sand-coloured point, 6.4 px across (a 0.1 m particle). */
	public static class WaterShaderProgram extends ShaderProgram {
		private static final WaterShaderProgram INSTANCE = new WaterShaderProgram();

		/**
		 * Places each vertex with the model-view-projection matrix; the point size is fixed in
		 * pixels.
		 */
		public static final String VERTEXSHADER = "uniform mat4 u_modelViewProjectionMatrix;\n"
				+ "attribute vec4 a_position;\n"
				+ "void main() {\n"
				+ "	gl_PointSize = 6.4;\n"
				+ "	gl_Position = u_modelViewProjectionMatrix * a_position;\n"
				+ "}";

		/**
		 * Discards fragments more than 0.5 from the point's centre in gl_PointCoord, which turns
		 * each square point into a disc.
		 */
		public static final String FRAGMENTSHADER = "precision lowp float;\n"
				+ "void main() {\n"
				+ "	if (length(gl_PointCoord - vec2(0.5)) > 0.5) discard;\n"
				+ "	gl_FragColor = vec4(0.93, 0.79, 0.48, 1.0);\n"
				+ "}";

		private WaterShaderProgram() {
			super(VERTEXSHADER, FRAGMENTSHADER);
		}

		public static WaterShaderProgram getInstance() {
			return INSTANCE;
		}
	}
}
