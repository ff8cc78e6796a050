/*
 * Draws a tab-bar indicator image one tab wide and slides it to a chosen tab with a 200 ms linear
 * TranslateAnimation. The tab count comes from the first attribute in AttrIds.pairAttrIds, and a
 * missing or zero value means one tab.
 */
package com.bravoro.art.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bravoro.art.AttrIds;
import com.bravoro.art.R;

public class TabIndicatorWidget extends ViewGroup {
	/**
	 * Defaults to 1 until setCurrentPosition is first called.
	 */
	private int currentPosition = 1;
	ImageView indicator;
	private int tabCount = 1;

	public TabIndicatorWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.pairAttrIds);
		int i = array.getInt(0, 0);
		if (i != 0) {
			tabCount = i;
		}
		array.recycle();
		indicator = new ImageView(context);
		indicator.setScaleType(ImageView.ScaleType.FIT_XY);
		indicator.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		indicator.setImageResource(R.drawable.main_tab_bar_indicator);
		addView(indicator);
	}

	public final int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * The target x is position times the indicator width, measured from its current left edge;
	 * e.g. width 120, left 0 and position 2 give an offset of 240, which
	 * IndicatorAnimationListener also receives.
	 */
	public final void setCurrentPosition(int position) {
		currentPosition = position;
		int currentPos = indicator.getLeft();
		int pos = currentPosition * indicator.getWidth();
		int offset = pos - currentPos;
		Log.d("TabIndicator", "currentPos = "+currentPos+"; pos = "+pos+"; time = 200");
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0F,
				offset, 0.0F, 0.0F);
		translateAnimation.setDuration(200L);
		translateAnimation.setInterpolator(new LinearInterpolator());
		translateAnimation
				.setAnimationListener(new IndicatorAnimationListener(this, offset));
		indicator.startAnimation(translateAnimation);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed) {
			// The indicator is resized only when the size changes, to one tab's share of the
			// width; e.g. 480 px over 4 tabs gives 120 px.
			indicator.layout(0, 0, (r - l) / tabCount, b - t);
		}
	}
}
