package com.bravoro.art.ui.mainfeed;

import com.bravoro.art.R;

/**
 * This action-bar item closes the detail screen. getDrawable() supplies its icon and performAction() handles the press.
 */
final class BackActionListener implements com.markupartist.android.widget.ActionBar.Action {
    private ArticleDetailActivity activity;

    BackActionListener(ArticleDetailActivity activity) {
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
