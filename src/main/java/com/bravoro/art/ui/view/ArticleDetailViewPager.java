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
		b(0);
	}
	
	public ArticleDetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		b(0);
	}

	/**
	 * Builds a PageIndicatorListener for pageLabel. The label immediately shows page 1 against the
	 * total.
	 */
	public final void bindPageIndicator(boolean isAutoScroll, TextView pageLabel) {
		a(new PageIndicatorListener(this, pageLabel, a().a()));
	}
}
