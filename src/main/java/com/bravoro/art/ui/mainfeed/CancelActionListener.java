package com.bravoro.art.ui.mainfeed;

import com.bravoro.art.R;

/**
 * This action-bar item closes the search screen without saving. getDrawable() supplies its icon and performAction()
 * handles the press.
 */
final class CancelActionListener implements com.markupartist.android.widget.ActionBar.Action {
    private ArtSearchActivity activity;

    CancelActionListener(ArtSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getDrawable() {
        return R.drawable.actionbar_cancle_selector;
    }

    @Override
    public final void performAction() {
        activity.finish();
    }
}
