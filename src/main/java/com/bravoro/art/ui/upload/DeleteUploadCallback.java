/*
 * Response handler for the request that deletes an upload from the detail screen. Either outcome
 * first runs the superclass handler, then dismisses the request's progress indicator and shows a
 * toast. On success it also sets RESULT_OK with a boolean "delete" extra and closes
 * UploadDetailActivity, so the screen that started it for a result can react.
 */
package com.bravoro.art.ui.upload;

import android.app.Activity;
import android.content.Intent;

import com.bravoro.art.R;
import com.bravoro.art.util.ApiRequest;
import com.bravoro.art.util.JsonObjectResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class DeleteUploadCallback extends JsonObjectResponseHandler
{
	private UploadDetailActivity activity;
	private final ApiRequest request;

	DeleteUploadCallback(UploadDetailActivity activity, ApiRequest request)
	{
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
	{
		// On failure the activity stays open, so the user remains on the detail screen with only
		// an error toast.
		super.onFailure(statusCode, headers, responseString, throwable);
		this.request.dismissProgress();
		android.support.v4.compat.Util.showToast(this.activity, R.string.net_data_get_error);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		super.onSuccess(statusCode, headers, response);
		this.request.dismissProgress();
		android.support.v4.compat.Util.showToast(this.activity, R.string.upload_text_delete_sucess_tips);
		
		Intent intent = new Intent();
		intent.putExtra("delete", true);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
