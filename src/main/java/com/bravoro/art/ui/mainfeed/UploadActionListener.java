/*
 * Supplies the action bar's camera button, whose icon comes from a selector drawable, and opens
 * UploadDetailActivity when it is pressed.
 */
package com.bravoro.art.ui.mainfeed;

import android.content.Intent;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;
import com.bravoro.art.ui.upload.UploadDetailActivity;

final class UploadActionListener implements Action {
    private MainFeedActivity activity;

    UploadActionListener(MainFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getDrawable() {
        return R.drawable.icon_camera_selector;
    }

    @Override
    public final void performAction() {
        Intent intent = new Intent();
        // The intent is explicit and carries no extras, so the upload screen starts with nothing
        // passed in.
        intent.setClass(activity, UploadDetailActivity.class);
        
        this.activity.startActivity(intent);
    }
}
