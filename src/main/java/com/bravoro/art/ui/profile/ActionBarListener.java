/*
 * Home action for the profile screen's action bar: it shows the cancel selector icon, and tapping
 * it finishes the owning ProfileActivity.
 */
package com.bravoro.art.ui.profile;

import com.bravoro.art.R;

final class ActionBarListener implements com.markupartist.android.widget.ActionBar.Action {
    private ProfileActivity activity;

    ActionBarListener(ProfileActivity activity) {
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
