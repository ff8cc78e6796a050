/*
 * Pull-to-refresh handler for the profile scroll view. It stamps the header with the current
 * abbreviated date and time, then reloads the profile.
 */
package com.bravoro.art.ui.profile;

import android.text.format.DateUtils;

import com.bravoro.art.ui.view.pulltorefresh.OnRefreshListener;
import com.bravoro.art.ui.view.pulltorefresh.PullRefreshView;

final class RefreshListener implements OnRefreshListener {
    private ProfileActivity activity;

    RefreshListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullRefreshView view) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        view.getHeaderLayout().setLastUpdatedLabel(label);
        // onDataReceived or onRequestFailed later calls onRefreshComplete to close the refresh
        // header.
        activity.loadProfile();
    }
}
