/*
 * Reacts to app-wide broadcasts for the recent screen. Login and logout both switch between the
 * list and the login prompt, and request a page when the user is logged in. The recent action
 * switches the tab from an intent extra. It reads and writes RecentActivity's package-visible
 * fields and receives only while the activity keeps it registered.
 */
package com.bravoro.art.ui.recent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

final class RecentReceiver extends BroadcastReceiver {

    private RecentActivity activity;

    RecentReceiver(RecentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both login actions decide by isLoggedIn, not by which action arrived; the request uses
        // the current tab and its stored page.
        if (action.equals("BROADCAST_ACTION_LOGIN")) {
            if (activity.isLoggedIn()) {
                activity.recentLayout.setVisibility(View.VISIBLE);
                activity.unloginView.setVisibility(View.GONE);
                activity.requestRecentList();
            } else {
                activity.recentLayout.setVisibility(View.GONE);
                activity.unloginView.setVisibility(View.VISIBLE);
            }
    
        } else if (action.equals("BROADCAST_ACTION_LOGINOUT")) {
            if (activity.isLoggedIn()) {
                activity.recentLayout.setVisibility(View.VISIBLE);
                activity.unloginView.setVisibility(View.GONE);
                activity.requestRecentList();
            } else {
                activity.recentLayout.setVisibility(View.GONE);
                activity.unloginView.setVisibility(View.VISIBLE);
            }
            
        } else if (action.equals("BROADCAST_ACTION_RECENT")) {
            // Only 2 and 3 call a tab method; 1, the default when the extra is missing, only sets
            // currentType.
            activity.currentType = intent.getIntExtra("INTENT_RECENT_TYPE", 1);
            Log.d("dev", ">>>>>currentType = " + activity.currentType);
            if (activity.currentType == 2) {
                activity.showLikedTab();
            } else if (activity.currentType == 3) {
                activity.showSharedTab();
            }
        }
    }

}
