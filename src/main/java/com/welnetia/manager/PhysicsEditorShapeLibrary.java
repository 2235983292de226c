package com.welnetia.manager;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.debug.Debug;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Named bodies from an XML asset: each fixture has density, friction, restitution and a convex
 * polygon (at most 8 vertices) of "x,y" pixel pairs from the sprite's centre.
 */
public class PhysicsEditorShapeLibrary {
	private static final float PIXEL_TO_METER = 32;
	private final HashMap<String, ArrayList<FixtureDef>> mFixtures = new HashMap<String, ArrayList<FixtureDef>>();
	/** Polygons in metres; their shapes are made in createBody, as Box2D needs a world first. */
	private final HashMap<FixtureDef, float[]> mPolygons = new HashMap<FixtureDef, float[]>();

	public void open(Context context, String assetPath) {
		try (InputStream in = context.getAssets().open(assetPath)) {
			NodeList fixtures = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("fixture");
			for (int i = 0; i < fixtures.getLength(); i++) {
				Element fixture = (Element) fixtures.item(i);
				FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.density = Float.parseFloat(fixture.getAttribute("density"));
				fixtureDef.friction = Float.parseFloat(fixture.getAttribute("friction"));
				fixtureDef.restitution = Float.parseFloat(fixture.getAttribute("restitution"));
				String[] numbers = fixture.getTextContent().trim().split("[\\s,]+");
				float[] polygon = new float[numbers.length];
				for (int k = 0; k < numbers.length; k++) {
					polygon[k] = Float.parseFloat(numbers[k]) / PIXEL_TO_METER;
				}
				mPolygons.put(fixtureDef, polygon);
				String body = ((Element) fixture.getParentNode()).getAttribute("name");
				if (!mFixtures.containsKey(body)) {
					mFixtures.put(body, new ArrayList<FixtureDef>());
				}
				mFixtures.get(body).add(fixtureDef);
			}
		} catch (Exception e) {
			Debug.e(e);
		}
	}

	/** A static body at the sprite's centre with the named body's fixtures. */
	public Body createBody(String name, IEntity sprite, PhysicsWorld physicsWorld) {
		BodyDef bodyDef = new BodyDef();
		float[] center = sprite.getSceneCenterCoordinates();
		bodyDef.position.set(center[0] / PIXEL_TO_METER, center[1] / PIXEL_TO_METER);
		Body body = physicsWorld.createBody(bodyDef);
		for (FixtureDef fixtureDef : mFixtures.get(name)) {
			PolygonShape shape = new PolygonShape();
			shape.set(mPolygons.get(fixtureDef));
			fixtureDef.shape = shape;
			body.createFixture(fixtureDef);
			shape.dispose();
		}
		return body;
	}
}
