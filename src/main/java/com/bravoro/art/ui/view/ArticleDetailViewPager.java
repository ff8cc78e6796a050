/*
 * ViewPager for article detail pages that can bind a TextView label showing the current page out
 * of the adapter's page count.
 */
package com.bravoro.art.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文章详情页ViewPager
 *
 */
public class ArticleDetailViewPager extends ViewPager {
	
	public ArticleDetailViewPager(Context context) {
		super(context);
		setOffscreenPageLimit(0);
	}
	
	public ArticleDetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOffscreenPageLimit(0);
	}

	/**
	 * Call only after setAdapter; the page total is read once here and is not refreshed later.
	 */
	public final void bindPageIndicator(boolean isAutoScroll, TextView pageLabel) {
		setOnPageChangeListener(new PageIndicatorListener(this, pageLabel, getAdapter().getCount()));
	}
}
