/*
 * Shows a toast saying at most four pictures may be chosen when it receives message 0; other
 * message codes are ignored.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UploadHandler extends Handler {
	
	private UploadImageActivity activity;

	UploadHandler(UploadImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "Choose at most four pictures", 400).show();
			break;

		default:
			break;
		}
	}

}
