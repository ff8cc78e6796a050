/*
 * Receives the outcome of one ApiRequest GET and closes that request's progress dialog. It then
 * forwards the result to the activity's handler: message 1 on failure, or message 0 carrying the
 * JSON object on success.
 */
package com.bravoro.art.ui.base;

import android.os.Message;
import android.support.v4.compat.Util;
import android.util.Log;

import com.bravoro.art.R;
import com.bravoro.art.util.ApiRequest;
import com.bravoro.art.util.JsonObjectResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonResponseHandler extends JsonObjectResponseHandler {
	private BaseActivity activity;
	
	private final ApiRequest request;

	JsonResponseHandler(BaseActivity act, ApiRequest request) {
		this.activity = act;
		this.request = request;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String res,
			Throwable error) {
		super.onFailure(statusCode, headers, res, error);
		Log.d("netlog", "http >> (error) " + res);
		request.dismissProgress();
		Util.showToast(activity, R.string.net_data_get_error);
		// Message 1 makes ActivityHandler call onRequestFailed on the UI thread, after the toast
		// above.
		Message msg = activity.handler.obtainMessage();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		request.dismissProgress();
		
		// Stays -2 when the response has no success field; the value is only logged.
		String resultCode = "-2";
		try {
			resultCode = response.getString("success");
			
			Log.d("netlog", "http >> (sucess) " + resultCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The response is forwarded whatever its success value, so telling good replies from bad
		// ones is left to parseResponse.
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = response;
		activity.handler.sendMessage(msg);
	}
}
