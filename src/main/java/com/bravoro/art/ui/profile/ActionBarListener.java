package com.bravoro.art.ui.profile;

import com.bravoro.art.R;

final class ActionBarListener implements com.markupartist.android.widget.a_2 {
    private ProfileActivity activity;

    ActionBarListener(ProfileActivity activity) {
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
