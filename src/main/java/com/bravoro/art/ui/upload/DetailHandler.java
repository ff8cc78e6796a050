/*
 * Rebuilds the photo grid of UploadDetailActivity when it receives message code 1, which
 * PhotoAddReceiver sends on the add-picture broadcast. The grid gets a fresh PicGridAdapter filled
 * from the shared SelectedPhotos.selected list. Any other code only reaches the base Handler.
 */
package com.bravoro.art.ui.upload;

import android.os.Handler;
import android.os.Message;

import com.bravoro.art.ui.upload.photoselect.SelectedPhotos;

final class DetailHandler extends Handler {
    private UploadDetailActivity activity;

    DetailHandler(UploadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.photoAdapter = new PicGridAdapter(activity);
                activity.photoAdapter.addPics(SelectedPhotos.selected);
                activity.photoGrid.setAdapter(activity.photoAdapter);
                activity.photoAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
