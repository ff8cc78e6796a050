// Adapter: the short name the app uses for android-async-http's JsonHttpResponseHandler; routes the
// library's callbacks to a(int, Header[], JSONObject) on success and a(int, Header[], String, Throwable)
// on any failure (including a body that is not a JSON object, and connection errors).
package com.a.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class k extends JsonHttpResponseHandler implements h {

	public void a(int statusCode, Header[] headers, JSONObject response) {
	}

	public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		a(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		a(statusCode, headers, String.valueOf(response), new JSONException("Response is a JSON array, not an object"));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		a(statusCode, headers, responseString, new JSONException("Response cannot be parsed as JSON data"));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		a(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		a(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		a(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
	}
}
