/*
 * Wraps one HTTP request to the app's API, with an optional progress dialog. Callers use
 * showProgress, then get or post, which build a fresh AsyncHttpClient with the system proxy
 * settings and the full URL. The response handler later calls dismissProgress. The client is kept
 * in a package field so the dialog's back and cancel listeners can stop the request.
 */
package com.bravoro.art.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public final class ApiRequest {

	private ProgressDialog progressDialog = null;

	AsyncHttpClient client = null;

	private static AsyncHttpClient createClient() {
		AsyncHttpClient client = new AsyncHttpClient();
		// AsyncHttpClient ignores the JVM proxy properties, so apply them here.
		String host = System.getProperty("http.proxyHost");
		if (host != null && host.length() > 0) {
			client.setProxy(host, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
		return client;
	}

	private static String buildUrl(String url) {
		// The given path is appended as-is to a fixed base, so any query text it needs must
		// already be in it.
		return "http://api.service.example/app/index.php?r=appv1/"
				+ url;
	}

	public final ProgressDialog showProgress(Context context, int msgRes) {
		// Only the first call builds and shows a dialog; later calls return that same dialog until
		// dismissProgress clears it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(context.getResources().getString(msgRes));
			
			progressDialog.setOnKeyListener(new ProgressKeyListener(this, context));
			progressDialog.setOnCancelListener(new ProgressCancelListener(this, context));
			progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			progressDialog.show();
		}
		return progressDialog;
	}

	public final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Clearing the field lets a later showProgress build a new dialog, and makes repeated
		// calls do nothing.
		progressDialog = null;
	}

	/**
	 * get
	 */
	public final void get(String uri, RequestParams params, ResponseHandlerInterface response) {
		client = createClient();
		// Timeouts are in milliseconds, 30,000 here.
		client.setTimeout(30000);
		client.setMaxRetriesAndTimeout(5, 10000);// 设置重连次数，设置两次重连的间隔时间

		// Null params send the bare URL without a query string.
		if (params == null) {
			client.get(buildUrl(uri), response);
		} else {
			client.get(buildUrl(uri), params, response);
		}
	}

	/**
	 * post
	 */
	public final void post(String uri, RequestParams params, ResponseHandlerInterface response) {
		client = createClient();
		client.setTimeout(30000);
		// Same limits as get: a 30,000 ms timeout and 5 retries 10,000 ms apart.
		client.setMaxRetriesAndTimeout(5, 10000);

		// With params, post sends them as the request body; without them, the body is empty.
		if (params == null) {
			client.post(buildUrl(uri), response);
		} else {
			client.post(buildUrl(uri), params, response);
		}
	}

}
