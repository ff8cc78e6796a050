/*
 * Cancel button of the photo popup: it only closes the popup, leaving the profile unchanged.
 */
package com.bravoro.art.ui.profile;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private PhotoSelectPopup popup;

    CancelClickListener(final PhotoSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }
}
