/*
 * Reloads the feed on pull-to-refresh and fetches the next page on load-more, using the activity's
 * shared pageNumber as the next page to request.
 */
package com.bravoro.art.ui.mainfeed;

import android.text.format.DateUtils;

import com.bravoro.art.ui.view.pulltorefresh.PullRefreshView;
import com.bravoro.art.ui.view.pulltorefresh.PullToRefreshListener;

final class MainFeedRefreshListener implements PullToRefreshListener {
    private MainFeedActivity activity;

    MainFeedRefreshListener(MainFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // The post-increment requests the current page and then advances it, so with pageNumber at
        // 2, page 2 is requested and pageNumber becomes 3.
        this.activity.loadSearchPage(this.activity.pageNumber++);
    }

    @Override
    public final void onRefresh(PullRefreshView view) {
        this.activity.pageNumber = 1;
        this.activity.adapter.clear();
        this.activity.adapter.notifyDataSetChanged(); 
        
        String label = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        view.getHeaderLayout().setLastUpdatedLabel(label);
        
        this.activity.loadSearchPage(this.activity.pageNumber++);
    }
}
