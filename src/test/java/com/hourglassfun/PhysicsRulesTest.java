/*
 * Checks two pieces on a bare PhysicsWorld, without the activity. The first is the shape library's
 * conversion of the XML asset into a static body. The second is WorldContact's isTouching on a
 * real contact between a wall and a box.
 */
package com.hourglassfun;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.*;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.welnetia.manager.PhysicsEditorShapeLibrary;
import com.welnetia.scene.WorldContact;


import java.util.*;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shape library's XML reading and WorldContact's pair matching. */
@RunWith(RobolectricTestRunner.class)
public class PhysicsRulesTest {
	@Test
	public void shapeLibraryBuildsStaticBodyWithXmlFixturesInMetres() {
		PhysicsEditorShapeLibrary library = new PhysicsEditorShapeLibrary();
		library.open(RuntimeEnvironment.getApplication(), "shape/hourglass.xml");
		// Zero gravity and no sleeping, with 8 velocity and 3 position iterations, so nothing
		// moves the body before it is read.
		PhysicsWorld world = new PhysicsWorld(new Vector2(), false, 8, 3);
		Body body = library.createBody("right", new Entity(64, 96), world);
		assertEquals(BodyType.StaticBody, body.getType());
		// The entity at (64, 96) px becomes the body position (2, 3) m after dividing by 32.
		assertEquals(new Vector2(2, 3), body.getPosition());
		assertEquals(4, body.getFixtureList().size);
		Fixture first = body.getFixtureList().get(0);
		assertEquals("10.0 0.3 0.4", first.getDensity() + " " + first.getFriction() + " " + first.getRestitution());
		// The first polygon of "right" in the XML, in pixels again; Box2D may reorder the vertices.
		List<Vector2> expected = Arrays.asList(new Vector2(101.5f, 350), new Vector2(-94.5f, 0),
				new Vector2(-106.5f, 0), new Vector2(89.5f, 350));
		PolygonShape shape = (PolygonShape) first.getShape();
		Vector2 vertex = new Vector2();
		for (int i = 0; i < 4; i++) {
			shape.getVertex(i, vertex);
			// scl(32) turns each vertex back into pixels before looking it up.
			assertTrue(expected.contains(vertex.scl(32)));
		}
		// Frees the native Box2D world.
		world.dispose();
	}

	@Test
	public void worldContactMatchesWallAndBoxInEitherOrderOnly() {
		PhysicsWorld world = new PhysicsWorld(new Vector2(0, -10), false, 8, 3);
		List<Boolean> results = new ArrayList<Boolean>();
		world.setContactListener(new WorldContact(null) {
			@Override
			public void beginContact(Contact contact) {
				results.add(isTouching(contact, "wall", "wall", "box", "box"));
				results.add(isTouching(contact, "box", "wall", "wall", "box"));
				results.add(isTouching(contact, "box", "wall", "box", "box"));
				results.add(isTouching(contact, null, "wall", "box", "box"));
			}
		});
		GameJobsTest.addBody(world, BodyType.StaticBody, 0, 0, "wall");
		// The box's bottom (1.0 m) sits 0.5 m above the wall's top (0.5 m), so the single
		// one-second step brings them together and fires beginContact.
		GameJobsTest.addBody(world, BodyType.DynamicBody, 0, 1.5f, "box");
		world.onUpdate(1);
		// subList checks only the four answers from the first contact.
		assertEquals(Arrays.asList(true, true, false, false), results.subList(0, 4));
		world.dispose();
	}
}
