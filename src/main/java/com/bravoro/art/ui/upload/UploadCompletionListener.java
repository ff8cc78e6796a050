/*
 * Receives the upload service's result for UploadDetailActivity, which registers this listener in
 * onCreate and unregisters it in onDestroy. Both outcomes log, close the progress dialog that
 * uploadImages opened through the shared requestHelper, and show a toast. Only success sets
 * RESULT_OK and finishes the screen. On error the activity stays open with its fields intact, so
 * the user can save again.
 */
package com.bravoro.art.ui.upload;

import android.support.v4.compat.Util;
import android.util.Log;

import com.bravoro.art.R;

final class UploadCompletionListener extends com.alexbbb.uploadservice.AbstractUploadServiceReceiver {
    private UploadDetailActivity activity;

    UploadCompletionListener(UploadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage) {
        final String message = "Upload with ID " + uploadId + " is completed: " + serverResponseCode + ", " + serverResponseMessage;
        Log.i("UploadDetailActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + message);
        activity.requestHelper.dismissProgress();
        Util.showToast(activity.getApplicationContext(), R.string.upload_text_upload_success);
        activity.setResult(UploadDetailActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onError(String uploadId, Exception exception) {
        Log.e("UploadDetailActivity", "Error in upload with ID: " + uploadId + ". " + exception.getLocalizedMessage(), exception);
        activity.requestHelper.dismissProgress();
        Util.showToast(activity.getApplicationContext(), R.string.upload_text_upload_error);
    }
}
