package com.bravoro.art.ui.mainfeed;

import android.content.Intent;

import com.markupartist.android.widget.a_2;
import com.bravoro.art.R;

/**
 * Search action for the feed's action bar. It supplies the icon and opens the search screen.
 */
final class SearchActionListener implements a_2 {
    private MainFeedActivity activity;

    SearchActionListener(MainFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int a() {
        return R.drawable.icon_search_selector;
    }

    @Override
    public final void b() {
        // An explicit component intent, so it always targets ArtSearchActivity.
        Intent intent = new Intent();
        intent.setClass(activity, ArtSearchActivity.class);

        this.activity.startActivity(intent);
    }
}
