/*
 * Narrows the library's JSON handler to one success path, onSuccess with a JSONObject, and one
 * failure path, onFailure with a response string and a Throwable. The array, plain-string and
 * error-body callbacks all forward into that failure overload. A JSONException is made here when
 * the reply was not an object.
 */
package com.bravoro.art.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON reply handler for replies that must be a JSON object: every other outcome (a JSON array or
 * a plain string, an error reply, a connection error) goes to
 * {@link #onFailure(int, Header[], String, Throwable)}.
 */
public class JsonObjectResponseHandler extends JsonHttpResponseHandler {

	// Subclasses override these two; the library's own only log that they were not overridden.
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	}

	/**
	 * The single sink for every callback below, so overriding it catches all non-object outcomes.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		// String.valueOf keeps the array's text for the caller and turns a null array into the
		// text null.
		onFailure(statusCode, headers, String.valueOf(response), new JSONException("Response is a JSON array, not an object"));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		onFailure(statusCode, headers, responseString, new JSONException("Response cannot be parsed as JSON data"));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// A missing error body gives a null response string, not the text null.
		onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
	}
}
