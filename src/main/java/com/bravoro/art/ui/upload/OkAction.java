/*
 * Action-bar action for the upload detail screen that supplies the ok selector drawable as its
 * icon.
 */
package com.bravoro.art.ui.upload;

import com.bravoro.art.R;

final class OkAction implements com.markupartist.android.widget.ActionBar.Action {
    OkAction(UploadDetailActivity activity) {
    }

    @Override
    public final int getDrawable() {
        return R.drawable.icon_ok_selector;
    }

    @Override
    public final void performAction() {
    }
}
