/*
 * Runs when a request's progress dialog is cancelled: it closes the dialog and asks the HTTP
 * client to cancel, with interruption, the context's requests.
 */
package com.bravoro.art.util;

import android.content.Context;
import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	
	private final Context context;
	private ApiRequest request = null;

	ProgressCancelListener(ApiRequest req, Context context) {
		this.request = req;
		this.context = context;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		// client stays null until get or post has run.
		if (request.client != null) {
			request.client.cancelRequests(context, true);
		}
	}
}
