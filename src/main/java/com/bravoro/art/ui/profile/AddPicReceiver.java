/*
 * Waits for the add-picture broadcast. It then hands work to the activity's photoSelectHandler,
 * which reads the chosen album photo and uploads it as the portrait.
 */
package com.bravoro.art.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AddPicReceiver extends BroadcastReceiver {
    private ProfileActivity activity;

    AddPicReceiver(ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Message 1 is the only code PhotoSelectHandler acts on; other codes would be ignored
        // there.
        if (action.equals("BROADCAST_ACTION_ADD_PIC")) {
            activity.photoSelectHandler.sendEmptyMessage(1);
        }
    }
}
