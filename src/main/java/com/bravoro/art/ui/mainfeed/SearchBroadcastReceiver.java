/*
 * Restarts the feed when a "BROADCAST_ACTION_SEARCH" broadcast arrives: the page goes back to 1,
 * the list is emptied and redrawn, and then page 1 is requested.
 */
package com.bravoro.art.ui.mainfeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class SearchBroadcastReceiver extends BroadcastReceiver {
    private MainFeedActivity activity;

    SearchBroadcastReceiver(MainFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("BROADCAST_ACTION_SEARCH")) {
            Log.e("MainFeed", "searchBroadCastReciver");
            
            this.activity.pageNumber = 1;
            this.activity.adapter.clear();
            this.activity.adapter.notifyDataSetChanged(); 
            // As in the refresh listener, page 1 is requested and pageNumber is left at 2 for the
            // next load-more.
            this.activity.loadSearchPage(this.activity.pageNumber++);
        }
    }
}
