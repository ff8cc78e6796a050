/*
 * Puts a ListView under PullRefreshView's pull handling, with the pull header added as the list's
 * header view so it scrolls with the rows. isReadyForPull tells the parent when the list is at its
 * top. LoadMoreScrollListener reports the end of the list to the refresh listener when that
 * listener is also a PullToRefreshListener. The adapter, empty view and item clicks go straight to
 * the ListView.
 */
package com.bravoro.art.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * {@link PullRefreshView} around a ListView. The pull header is the list's only header view, so
 * item positions seen by click listeners are one higher than adapter positions. A user scroll
 * that reaches the last item calls {@link PullToRefreshListener#onLoadMore()}, once per scroll
 * gesture.
 */
public class PullToRefreshListView extends PullRefreshView {
	private final ListView listView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		// Added before any setAdapter call, which older ListView releases require for header
		// views. false makes the header unselectable, so it never counts as a clickable item.
		listView.addHeaderView(getHeaderLayout(), null, false);
		listView.setOnScrollListener(new LoadMoreScrollListener());
		// true because the header already lives in the list, so attachContent adds only the
		// ListView.
		attachContent(listView, true);
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setEmptyView(View emptyView) {
		listView.setEmptyView(emptyView);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	@Override
	boolean isReadyForPull() {
		// A list with no rows laid out yet counts as being at its top.
		if (listView.getChildCount() == 0) {
			return true;
		}
		// Out of touch mode the list lays out from its first selectable row, leaving the hidden
		// (zero-height) header above the first child.
		return listView.getFirstVisiblePosition() <= listView.getHeaderViewsCount()
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	/** Calls onLoadMore when a scroll started by the user reaches the last item. */
	private final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
		/**
		 * Starts idle, so onScroll calls from layout before any user scroll return early.
		 */
		private int scrollState = SCROLL_STATE_IDLE;
		/**
		 * Set when a touch scroll starts and cleared by the first load-more, so one gesture loads
		 * at most once.
		 */
		private boolean armed;

		@Override
		public void onScrollStateChanged(AbsListView view, int state) {
			if (state == SCROLL_STATE_TOUCH_SCROLL) {
				armed = true;
			}
			// Fling and idle update the state but leave armed alone, so a fling after a touch
			// scroll can still load more.
			scrollState = state;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
			// Layout passes also report scrolls; only a scroll the user started may load more.
			if (!armed || scrollState == SCROLL_STATE_IDLE
					|| totalCount <= listView.getHeaderViewsCount()
					|| firstVisible + visibleCount < totalCount) {
				return;
			}
			// Reaching here needs firstVisible + visibleCount >= totalCount: 21 rows including the
			// header, with first 12 and 9 visible, give 21.
			armed = false;
			// listener is the one set on PullRefreshView; a plain OnRefreshListener gets no call,
			// though armed is still cleared.
			if (listener instanceof PullToRefreshListener) {
				((PullToRefreshListener) listener).onLoadMore();
			}
		}
	}
}
