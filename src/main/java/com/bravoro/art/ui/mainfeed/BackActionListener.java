package com.bravoro.art.ui.mainfeed;

import com.bravoro.art.R;

/**
 * This action-bar item closes the detail screen. a() supplies its icon and b() handles the press.
 */
final class BackActionListener implements com.markupartist.android.widget.a_2 {
    private ArticleDetailActivity activity;

    BackActionListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int a() {
        return R.drawable.actionbar_back_selector;
    }

    @Override
    public final void b() {
        activity.finish();
    }
}
