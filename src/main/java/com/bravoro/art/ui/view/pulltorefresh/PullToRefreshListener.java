package com.bravoro.art.ui.view.pulltorefresh;

/**
 * Refresh callback that also wants to hear when a {@link PullToRefreshListView} is scrolled to
 * its last item.
 */
public interface PullToRefreshListener extends OnRefreshListener {

	/**
	 * Called when a user scroll brings the last item of the list into view.
	 */
	void onLoadMore();
}
