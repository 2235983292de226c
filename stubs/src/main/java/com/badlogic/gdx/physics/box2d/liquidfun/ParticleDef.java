// Stand-in for LiquidFun for libgdx's ParticleDef.
package com.badlogic.gdx.physics.box2d.liquidfun;

public class ParticleDef {
	public enum ParticleType {
		b2_waterParticle
	}
}
