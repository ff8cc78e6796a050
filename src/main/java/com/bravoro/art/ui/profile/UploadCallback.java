/*
 * Receives upload-service events for the portrait upload once ProfileActivity registers it on a
 * portrait tap. Either outcome unregisters it and closes the upload progress dialog. On completion
 * it also unregisters addPicReceiver and shows activity.photoPath in the portrait view.
 */
package com.bravoro.art.ui.profile;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravoro.art.R;

final class UploadCallback extends com.alexbbb.uploadservice.AbstractUploadServiceReceiver {
    private ProfileActivity activity;

    UploadCallback(ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCompleted(final String uploadId, final int serverResponseCode,
                                        final String serverResponseMessage) {
        // Unregistering first means each portrait tap needs a fresh register call before the next
        // upload.
        activity.unregisterReceiver(activity.uploadCallback);
        String message = ("Upload with ID " + uploadId + " is completed: " + serverResponseCode +
                ", " + serverResponseMessage);
        Log.i("upload", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + message);
        // This is why onDestroy wraps its own unregister of addPicReceiver in a try block.
        activity.unregisterReceiver(activity.addPicReceiver);
        activity.networkClient.dismissProgress();
        android.support.v4.compat.Util.showToast(activity.getApplicationContext(), R.string.upload_text_upload_success);
        // photoPath is the file-scheme path for camera photos, or the picker's path for album
        // photos.
        ImageLoader.getInstance().displayImage(activity.photoPath, activity.portraitView, activity.imageOptions);
    }

    @Override
    public final void onError(final String uploadId, final Exception e) {
        // addPicReceiver stays registered after an error; onDestroy unregisters it.
        activity.unregisterReceiver(activity.uploadCallback);
        activity.networkClient.dismissProgress();
        android.support.v4.compat.Util.showToast(activity.getApplicationContext(), R.string.upload_text_upload_error);
    }
}
