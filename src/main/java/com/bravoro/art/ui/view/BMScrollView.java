/*
 * ScrollView that takes over a touch stream only when its own intercept check and a gesture
 * detector both agree, so mostly horizontal drags stay with child views.
 */
package com.bravoro.art.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class BMScrollView extends ScrollView {
	
	private GestureDetector gestureDetector;

	public BMScrollView(Context context) {
		this(context, null);
	}

	public BMScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener(this));
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The detector's listener approves drags whose vertical distance is at least the
		// horizontal one; e.g. dx 5, dy 5 intercepts, while dx 10, dy 3 does not.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
}
