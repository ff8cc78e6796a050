// Stand-in for android-upload-service: receiver for upload results, extended by the app.
package com.alexbbb.uploadservice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.io.Serializable;

public abstract class AbstractUploadServiceReceiver extends BroadcastReceiver {
    /** The upload got a server response (any HTTP status); the message is the response body. */
    public abstract void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage);

    /** The upload failed before a server response was read. */
    public abstract void onError(String uploadId, Exception exception);

    /** Registers this receiver with the activity (app-internal broadcasts only). */
    public void register(Activity activity) {
        IntentFilter filter = new IntentFilter(UploadService.ACTION_STATUS);
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(this, filter);
        }
    }

    /** Unregisters this receiver; does nothing if it is not registered. */
    public void unregister(Activity activity) {
        try {
            activity.unregisterReceiver(this);
        } catch (IllegalArgumentException notRegistered) {
            // already unregistered, e.g. by the app's own callback
        }
    }

    /**
     * Only final results reach this stub's receiver, whereas the library's receiver also gets each
     * progress step through onProgress.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !UploadService.ACTION_STATUS.equals(intent.getAction())) {
            return;
        }
        String id = intent.getStringExtra(UploadService.EXTRA_ID);
        Serializable error = intent.getSerializableExtra(UploadService.EXTRA_ERROR);
        if (error instanceof Exception) {
            onError(id, (Exception) error);
        } else {
            onCompleted(id, intent.getIntExtra(UploadService.EXTRA_CODE, 0), intent.getStringExtra(UploadService.EXTRA_MESSAGE));
        }
    }
}
