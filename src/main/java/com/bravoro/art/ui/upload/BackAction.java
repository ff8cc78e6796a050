/*
 * Action-bar home action for the upload detail screen: it shows the back selector drawable and,
 * when tapped, finishes the activity without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.bravoro.art.ui.upload;

import com.bravoro.art.R;

final class BackAction implements com.markupartist.android.widget.ActionBar.Action {
    private UploadDetailActivity activity;

    BackAction(UploadDetailActivity activity) {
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
