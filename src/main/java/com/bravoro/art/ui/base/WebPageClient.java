/*
 * Tracks page loads for CommWebActivity. It closes the loading dialog when a page finishes, and
 * shows an alert whose OK finishes the activity when loading fails. Every followed link stays
 * inside the same WebView.
 */
package com.bravoro.art.ui.base;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {
	
	CommWebActivity activity;
	
	WebPageClient(CommWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		if (this.activity.loadingDialog.isShowing())
			this.activity.loadingDialog.dismiss();
	}

	@Override
	public final void onReceivedError(WebView paramWebView, int paramInt,
			String paramString1, String paramString2) {
		AlertDialog localMyAlertDlg = new AlertDialog.Builder(this.activity)
				.create();
		localMyAlertDlg.setTitle("ERROR");
		// The second argument carries the error description.
		localMyAlertDlg.setMessage(paramString1);
		localMyAlertDlg.setButton("OK", new AlertOkListener(this));
		localMyAlertDlg.show();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		// Loading the link here and returning true stops the system from opening it in another
		// app.
		paramWebView.loadUrl(paramString);
		return true;
	}
}
