// Stand-in for LiquidFun for libgdx's ParticleGroup.
package com.badlogic.gdx.physics.box2d.liquidfun;

public class ParticleGroup {
}
