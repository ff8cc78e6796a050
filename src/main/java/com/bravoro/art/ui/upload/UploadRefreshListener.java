/*
 * Pull-to-refresh callbacks for the upload list that drive paging through the list activity's
 * shared page counter and its adapter.
 */
package com.bravoro.art.ui.upload;

import android.text.format.DateUtils;

import com.bravoro.art.ui.view.pulltorefresh.PullRefreshView;
import com.bravoro.art.ui.view.pulltorefresh.PullToRefreshListener;

final class UploadRefreshListener
  implements PullToRefreshListener
{
  private UploadListActivity activity;

  UploadRefreshListener(UploadListActivity activity)
  {
    this.activity = activity;
  }

  // loads the current page and moves the counter on to the next one
  @Override
  public final void onLoadMore()
  {
    // Post-increment passes the current value and then raises it; with page at 2, page 2 is loaded
    // and the counter becomes 3.
    this.activity.loadPage(this.activity.page++);
  }

  @Override
  public final void onRefresh(PullRefreshView view)
  {
    // Refresh resets the counter to 1 and empties the list before loading, so after this call page
    // is 2 and the next onLoadMore loads page 2.
    this.activity.page = 1;
    this.activity.adapter.clear();
    this.activity.adapter.notifyDataSetChanged();
    // The header's last-updated label gets the current date and time in abbreviated form.
    String str = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(),
        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    view.getHeaderLayout().setLastUpdatedLabel(str);
    this.activity.loadPage(this.activity.page++);
  }
}
