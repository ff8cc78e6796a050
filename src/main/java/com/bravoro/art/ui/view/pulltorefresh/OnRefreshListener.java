package com.bravoro.art.ui.view.pulltorefresh;

/**
 * Callback for a pull-down refresh on a {@link PullRefreshView}.
 */
public interface OnRefreshListener {

	/**
	 * Called once the user has pulled the header past the threshold and released it. The view
	 * stays in the refreshing state until {@link PullRefreshView#onRefreshComplete()}.
	 */
	void onRefresh(PullRefreshView view);
}
