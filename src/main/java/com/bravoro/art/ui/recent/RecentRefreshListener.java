package com.bravoro.art.ui.recent;

import android.text.format.DateUtils;

import com.bravoro.art.ui.view.pulltorefresh.PullRefreshView;
import com.bravoro.art.ui.view.pulltorefresh.PullToRefreshListener;

/**
 * Pull-down refresh and load-more both call the same request; the refreshing flag alone decides
 * page 1 and replace versus the next page and append.
 */
final class RecentRefreshListener implements PullToRefreshListener {

    private RecentActivity activity;

    RecentRefreshListener(RecentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.requestRecentList();
    }

    @Override
    public final void onRefresh(PullRefreshView view) {
        // Must be set before the request so it asks for page 1 and the response replaces the cached
        // list instead of appending to it.
        activity.refreshing = true;
        String now = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE);
        view.getHeaderLayout().setLastUpdatedLabel(now);
        activity.requestRecentList();
    }

}
