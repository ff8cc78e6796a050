/*
 * Lets the back key abort a request while its progress dialog is up: the dialog is dismissed and
 * the client's requests for the context are cancelled.
 */
package com.bravoro.art.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressKeyListener implements DialogInterface.OnKeyListener {
	
	private final Context context;
	private ApiRequest request = null;
	
	ProgressKeyListener(ApiRequest req, Context context) {
		this.request = req;
		this.context = context;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	dialog.dismiss();
        	if (request.client != null) {
        		request.client.cancelRequests(context, true);
        	}
        	// cancel also fires the dialog's OnCancelListener, so ProgressCancelListener runs its
        	// cancellation too. Returning false leaves the key event unconsumed.
        	dialog.cancel();
                break;
        }
		return false;
	}
}
