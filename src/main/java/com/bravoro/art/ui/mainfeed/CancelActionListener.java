package com.bravoro.art.ui.mainfeed;

import com.bravoro.art.R;

/**
 * This action-bar item closes the search screen without saving. a() supplies its icon and b()
 * handles the press.
 */
final class CancelActionListener implements com.markupartist.android.widget.a_2 {
    private ArtSearchActivity activity;

    CancelActionListener(ArtSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int a() {
        return R.drawable.actionbar_cancle_selector;
    }

    @Override
    public final void b() {
        activity.finish();
    }
}
