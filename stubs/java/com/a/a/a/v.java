// Adapter: the short name the app uses for android-async-http's RequestParams; hands on to it.
package com.a.a.a;

import com.loopj.android.http.RequestParams;

public class v extends RequestParams {

	public void a(String key, String value) {
		put(key, value);
	}

	public void a(String key, int value) {
		put(key, value);
	}
}
