package com.bravoro.art.ui.upload;

import com.bravoro.art.R;

final class OkAction implements com.markupartist.android.widget.a_2 {
    OkAction(UploadDetailActivity activity) {
    }

    @Override
    public final int a() {
        return R.drawable.icon_ok_selector;
    }

    @Override
    public final void b() {
    }
}
