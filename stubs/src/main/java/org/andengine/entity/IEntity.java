// Stand-in for AndEngine's IEntity (anchor-centre).
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	float[] getSceneCenterCoordinates();
}
