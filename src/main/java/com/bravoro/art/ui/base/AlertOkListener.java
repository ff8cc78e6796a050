/*
 * When the user presses OK on the load-error alert, finishes the web activity that owns the
 * WebPageClient, reaching it through the client's activity field.
 */
package com.bravoro.art.ui.base;

import android.content.DialogInterface;

final class AlertOkListener implements DialogInterface.OnClickListener {
	
	private WebPageClient webClient;
	
	AlertOkListener(WebPageClient client) {
		this.webClient = client;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.webClient.activity.finish();
	}
}
