/*
 * Keeps a page label in the current-of-total string format as the pager changes page, with the
 * total fixed at construction.
 */
package com.bravoro.art.ui.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.TextView;

import com.bravoro.art.R;

final class PageIndicatorListener implements OnPageChangeListener {
	private ArticleDetailViewPager pager;
	private TextView pageLabel;
	private int totalPages;

	public PageIndicatorListener(ArticleDetailViewPager pager,
			TextView pageLabel, int total) {
		this.pager = pager;
		totalPages = total;
		this.pageLabel = pageLabel;
		// Shows page 1 right away, before any selection event arrives.
		pageLabel.setText(pager.getResources().getString(
				R.string.article_detail_current_page, Integer.valueOf(1),
				Integer.valueOf(total)));
	}

	@Override
	public final void onPageSelected(int i) {
		// Positions are zero-based, so i = 2 with 5 pages displays as 3 and 5.
		pageLabel.setText(pager.getResources().getString(
				R.string.article_detail_current_page, Integer.valueOf(i + 1),
				Integer.valueOf(totalPages)));
	}
}
