// Adapter: the short name the app uses for android-async-http's AsyncHttpClient; hands on to it.
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

public class a_2 extends AsyncHttpClient {

	public a_2() {
		// async-http ignores the JVM proxy properties, so apply them here.
		String host = System.getProperty("http.proxyHost");
		if (host != null && host.length() > 0) {
			setProxy(host, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
	}

	public void a(int timeout) {
		setTimeout(timeout);
	}

	public void a(int retries, int timeout) {
		setMaxRetriesAndTimeout(retries, timeout);
	}

	public void a(String url, h handler) {
		get(url, handler);
	}

	public void a(String url, v params, h handler) {
		get(url, params, handler);
	}

	public void b(String url, h handler) {
		post(url, handler);
	}

	public void b(String url, v params, h handler) {
		post(url, params, handler);
	}

	public void a(Context context, boolean mayInterruptIfRunning) {
		cancelRequests(context, mayInterruptIfRunning);
	}
}
