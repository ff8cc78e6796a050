/*
 * Acts only when the indicator's slide animation ends.
 */
package com.bravoro.art.ui.view;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Ends the indicator's slide: when the translate animation is over, the indicator is moved by the
 * same offset so that it stays on the selected tab.
 */
final class IndicatorAnimationListener implements Animation.AnimationListener {
	private final TabIndicatorWidget widget;
	/**
	 * Horizontal distance in pixels that the animation covered; a negative value moves the
	 * indicator left.
	 */
	private final int offset;

	IndicatorAnimationListener(TabIndicatorWidget widget, int offset) {
		this.widget = widget;
		this.offset = offset;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		ImageView indicator = this.widget.indicator;
		// Clearing removes the animation's transform, so the view is drawn only where layout puts
		// it.
		indicator.clearAnimation();
		// Both edges shift by offset, keeping the width: left 0, right 120 and offset 120 give
		// left 120, right 240.
		indicator.layout(indicator.getLeft() + this.offset, indicator.getTop(),
				indicator.getRight() + this.offset, indicator.getBottom());
	}
}
