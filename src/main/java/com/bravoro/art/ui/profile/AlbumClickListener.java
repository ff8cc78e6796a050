/*
 * Album button of the photo popup: it opens UploadAlbumActivity from the popup's activity and
 * closes the popup.
 */
package com.bravoro.art.ui.profile;

import android.content.Intent;
import android.view.View;

import com.bravoro.art.ui.upload.photoselect.UploadAlbumActivity;

final class AlbumClickListener implements View.OnClickListener {
    private PhotoSelectPopup popup;

    AlbumClickListener(final PhotoSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(popup.activity, UploadAlbumActivity.class);
        popup.activity.startActivity(intent);
        // The popup is dismissed after startActivity so the menu is not left open behind the album
        // screen.
        popup.dismiss();
    }
}
