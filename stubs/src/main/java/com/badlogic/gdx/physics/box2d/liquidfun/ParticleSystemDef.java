// Stand-in for LiquidFun for libgdx's ParticleSystemDef.
package com.badlogic.gdx.physics.box2d.liquidfun;

public class ParticleSystemDef {
	public float radius = 1.0f;
}
