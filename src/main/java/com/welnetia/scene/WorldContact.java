/*
 * Contact listener that plays a click sound when a body whose user-data map has type "wall" starts
 * touching one with type "box", in either order. beginContact casts each body's user data to a
 * String map and reads its "type" key. The other three callbacks do nothing.
 */
package com.welnetia.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.welnetia.manager.SFXManager;
import com.hourglassfun.activity.GameActivity;

import java.util.HashMap;

public class WorldContact implements ContactListener {
    protected final GameActivity mParent;

    public WorldContact(final GameActivity pParent) {
        this.mParent = pParent;
    }

    /**
     * Order-insensitive match: e.g. actual A "box" and actual B "wall" against expected
     * "wall"/"box" pass through the first clause. A null actual value fails, and the contact must
     * still report touching.
     */
    public boolean isTouching(final Contact pContact, final String pActualA, final String pExpectedA,
                              final String pActualB, final String pExpectedB) {
        return pActualA != null
                && pActualB != null
                && ((pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB)) || (pActualA
                .equals(pExpectedA) && pActualB.equals(pExpectedB))) && pContact.isTouching();
    }

    /**
     * Checks A first, so A's value wins when both maps hold the key; returns null when neither
     * does.
     */
    public String findUserData(final HashMap<String, String> pA, final HashMap<String, String> pB,
                               final String pKey) {
        if (pA.containsKey(pKey)) {
            return pA.get(pKey);
        } else if (pB.containsKey(pKey)) {
            return pB.get(pKey);
        } else {
            return null;
        }
    }

    @Override
    public void beginContact(final Contact contact) {
        final HashMap<String, String> userDataA = (HashMap<String, String>) contact.getFixtureA().getBody().getUserData();
        final HashMap<String, String> userDataB = (HashMap<String, String>) contact.getFixtureB().getBody().getUserData();
        if (this
                .isTouching(contact, userDataA.get("type"), "wall", userDataB.get("type"), "box")) {
            SFXManager.playClick(1f, 0.5f);
        }
    }

    @Override
    public void endContact(final Contact contact) {
    }

    @Override
    public void preSolve(final Contact contact, final Manifold oldManifold) {
    }

    @Override
    public void postSolve(final Contact contact, final ContactImpulse impulse) {
    }
}
