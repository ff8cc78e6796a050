/*
 * Supplies the action bar's search button, which uses the search icon as its drawable and opens
 * ArtSearchActivity when pressed.
 */
package com.bravoro.art.ui.mainfeed;

import android.content.Intent;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

final class SearchActionListener implements Action {
    private MainFeedActivity activity;

    SearchActionListener(MainFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getDrawable() {
        return R.drawable.icon_search_selector;
    }

    @Override
    public final void performAction() {
        Intent intent = new Intent();
        // The activity itself serves as the Context for the explicit intent.
        intent.setClass(activity, ArtSearchActivity.class);

        this.activity.startActivity(intent);
    }
}
