/*
 * Treats a scroll as vertical when its Y distance is at least its X distance, so ties count as
 * vertical.
 */
package com.bravoro.art.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceY) >= Math.abs(distanceX);
	}
	ScrollGestureListener(BMScrollView bmScrollView)
	{
		
	}
}
