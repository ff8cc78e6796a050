/*
 * Turns the add-picture broadcast into message code 1 on the activity's photoGridHandler, so
 * DetailHandler rebuilds the photo grid. Broadcasts with any other action are ignored.
 */
package com.bravoro.art.ui.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PhotoAddReceiver extends BroadcastReceiver {
    private UploadDetailActivity activity;

    PhotoAddReceiver(UploadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(UploadDetailActivity.BROADCAST_ACTION_ADD_PIC)) {
            activity.photoGridHandler.sendEmptyMessage(1);
        }
    }
}
