package com.bravoro.art.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	@Override
	public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
		// Counts as a scroll only when vertical distance is at least horizontal, so ties count as
		// vertical.
		return Math.abs(f2) >= Math.abs(f);
	}
	private ScrollGestureListener(BMScrollView bmScrollView)
	{
		
	}
	ScrollGestureListener(BMScrollView bmScrollView, byte b)
	{
		this(bmScrollView);
	}
}
