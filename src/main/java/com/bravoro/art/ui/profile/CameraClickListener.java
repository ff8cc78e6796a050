/*
 * Camera button of the photo popup: it starts ProfileActivity's camera capture and then closes the
 * popup.
 */
package com.bravoro.art.ui.profile;

import android.view.View;

final class CameraClickListener implements View.OnClickListener {
    private PhotoSelectPopup popup;

    CameraClickListener(final PhotoSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.activity.takePhoto();
        popup.dismiss();
    }
}
