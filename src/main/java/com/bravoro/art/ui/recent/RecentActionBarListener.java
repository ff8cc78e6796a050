/*
 * Action-bar home action for the recent screen: shows the back drawable and, when tapped, finishes
 * the activity directly, without the exit dialog that onBackPressed shows.
 */
package com.bravoro.art.ui.recent;

import com.bravoro.art.R;

final class RecentActionBarListener implements com.markupartist.android.widget.ActionBar.Action {

    private RecentActivity activity;

    RecentActionBarListener(RecentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getDrawable() {
        return R.drawable.actionbar_back_selector;
    }

    @Override
    public final void performAction() {
        activity.finish();
    }

}
