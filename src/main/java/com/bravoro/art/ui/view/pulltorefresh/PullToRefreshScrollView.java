/*
 * Puts a ScrollView under PullRefreshView. addView reroutes children declared in XML into the
 * ScrollView, and a pull may start only while the ScrollView is scrolled to its top.
 */
package com.bravoro.art.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * {@link PullRefreshView} around a ScrollView. The child declared in XML is moved into the
 * ScrollView, below the pull header.
 */
public class PullToRefreshScrollView extends PullRefreshView {
	private final ScrollView scrollView;

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollView = new ScrollView(context);
		scrollView.setFillViewport(true);
		attachContent(scrollView, false);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The ScrollView and header that attachContent adds stay in this layout. Any other child
		// goes into the ScrollView, and its index is dropped.
		if (scrollView != null && child != scrollView && child != getHeaderLayout()) {
			scrollView.addView(child, params);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	boolean isReadyForPull() {
		return scrollView.getScrollY() <= 0;
	}
}
