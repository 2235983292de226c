// Stand-in for AndEngine's MoveModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DurationEntityModifier {
	private final float mFromX, mFromY, mToX, mToY;
	private final IEaseFunction mEaseFunction;

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX,
			float pToY, IEaseFunction pEaseFunction) {
		// No listener can be given; AndEngine's MoveModifier has overloads that take one.
		super(pDuration, null);
		mFromX = pFromX;
		mFromY = pFromY;
		mToX = pToX;
		mToY = pToY;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float p = mEaseFunction.getPercentage(pSecondsElapsed, mDuration);
		pItem.setPosition(mFromX + (mToX - mFromX) * p, mFromY + (mToY - mFromY) * p);
	}
}
