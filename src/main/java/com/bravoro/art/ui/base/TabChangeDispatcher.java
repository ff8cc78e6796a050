/*
 * Forwards each tab change from a TabHost to the owning BaseTabActivity's onTabSelected, passing
 * the tab id unchanged.
 */
package com.bravoro.art.ui.base;

import android.widget.TabHost;

final class TabChangeDispatcher implements TabHost.OnTabChangeListener {
    private BaseTabActivity activity;

    TabChangeDispatcher(BaseTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tabId) {
        activity.onTabSelected(tabId);
    }
}
