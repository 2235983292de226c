// Stand-in for LiquidFun for libgdx's ParticleGroupDef.
package com.badlogic.gdx.physics.box2d.liquidfun;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Shape;

import java.util.HashSet;
import java.util.Set;

public class ParticleGroupDef {
	public final Set<ParticleDef.ParticleType> flags = new HashSet<ParticleDef.ParticleType>();
	public final Vector2 position = new Vector2();
	public final Vector2 linearVelocity = new Vector2();
	public Shape shape;
}
