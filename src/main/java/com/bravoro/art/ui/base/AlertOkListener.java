package com.bravoro.art.ui.base;

import android.content.DialogInterface;

final class AlertOkListener implements DialogInterface.OnClickListener {
	
	private WebPageClient webClient;
	
	AlertOkListener(WebPageClient client) {
		this.webClient = client;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.webClient.activity.finish();
	}
}
