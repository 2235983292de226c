// Stand-in for AndEngine's debug-draw extension: an entity that would draw the world's fixtures; it draws nothing here.
package org.andengine.extension.debugdraw;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DebugRenderer extends Entity {
	public DebugRenderer(PhysicsWorld pWorld, VertexBufferObjectManager pVertexBufferObjectManager) {
	}
}
