/*
 * Base for screens that fetch JSON from the API. request or requestWithDialog starts an HTTP GET,
 * and JsonResponseHandler posts the outcome to this activity's handler. ActivityHandler then runs
 * JsonParseTask, which calls the subclass's parseResponse off the UI thread and onDataReceived on
 * it. loadCache feeds the same two callbacks from stored JSON through CacheLoadTask. Subclasses
 * also supply onRequestFailed; the class adds login checks and an exit dialog.
 */
package com.bravoro.art.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.compat.Util;
import android.util.DisplayMetrics;

import com.loopj.android.http.RequestParams;
import com.bravoro.art.R;
import com.bravoro.art.ui.view.MessageDialog;
import com.bravoro.art.util.ApiRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BaseActivity extends Activity {

	private static ArrayList pendingTasks = new ArrayList();
	/**
	 * Created while the activity is constructed on the main thread, so it binds to the main looper
	 * and every message it handles runs on the UI thread.
	 */
	protected Handler handler = new ActivityHandler(this);

	private void requestInternal(String api, RequestParams params,
			int dialogContent, boolean showDialog) {
		ApiRequest request = new ApiRequest();
		// Each call makes its own ApiRequest, so the progress dialog and HTTP client belong to
		// this one request, and its JsonResponseHandler closes them.
		if (showDialog) {
			request.showProgress(this, R.string.net_data_get_loadding_tips);
		}
		try {
			request.get(api, params,
					new JsonResponseHandler(this, request));
		} catch (Exception e) {
			// Only errors thrown while starting the request arrive here; network failures come
			// later through JsonResponseHandler.onFailure.
			request.dismissProgress();
			Util.showToast(this, R.string.net_data_get_error);
			e.printStackTrace();
		}
	}
	
	protected final void showErrorMessage(String message) {
		// Queued error messages are dropped first, so a burst of errors leaves only the newest
		// toast pending.
		this.handler.removeMessages(2);
		Message localMessage = this.handler.obtainMessage();
		localMessage.what = 2;
		localMessage.obj = message;
		this.handler.sendMessage(localMessage);
	}

	protected final void sendFormatError(int messageId) {
		// The toast text is always the fixed format-error string, sent through the same what 2
		// path as showErrorMessage.
		String message = getString(R.string.net_data_data_format_error);
		this.handler.removeMessages(2);
		Message localMessage = this.handler.obtainMessage();
		localMessage.what = 2;
		localMessage.obj = message;
		this.handler.sendMessage(localMessage);
	}

	public final String getLoggedInUserId() {
		return ((MyApplication) getApplication()).userSettings.getUserId();
	}

	public final String getAccount() {
		return ((MyApplication) getApplication()).userSettings.getUserName();
	}

	protected final void loadCache(String cacheKey) {
		new CacheLoadTask(this)
				.execute(new String[] { cacheKey });
	}

	protected final void requestWithDialog(String api, RequestParams params,
			boolean auth) {
		requestInternal(api, params,
				R.string.net_data_get_loadding_tips,
				true);
	}

	protected final void request(String api, RequestParams params) {
		requestInternal(api, params, R.string.net_data_get_loadding_tips,
				false);
	}

	/**
	 * JsonParseTask and CacheLoadTask both call this on an AsyncTask worker thread, so it must not
	 * touch views. Returning null or throwing means onDataReceived is not called.
	 */
	protected abstract ResultData parseResponse(JSONObject response);

	/**
	 * Runs on the UI thread from onPostExecute, and only with a non-null result.
	 */
	protected abstract void onDataReceived(ResultData data);

	/**
	 * Runs on the UI thread after the error toast, when JsonResponseHandler posts message 1.
	 */
	protected abstract void onRequestFailed();

	public final boolean isLoggedIn() {
		boolean result = false;
		String userId = ((MyApplication) getApplication()).userSettings.getUserId();
		// Only a user id equal to the empty string counts as logged out; MyApplication.isLoggedIn
		// makes the same test.
		if (!userId.equals("")) {
			result = true;
		}
		return result;
	}

	public final void showExitDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessage(R.string.main_frame_dialog_btn_tips_text);

		// The positive button closes the dialog and finishes this activity; the negative button
		// only closes the dialog.
		dialog.setPositiveButton(R.string.main_frame_dialog_btn_ok_text,
				new DismissFinishListener(this, dialog));
		dialog.setNegativeButton(R.string.main_frame_dialog_btn_cancle_text,
				new DismissListener(this, dialog));
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		int width = localDisplayMetrics.widthPixels;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pendingTasks.size() > 0) {
			for (Object task : pendingTasks) {
			}
			return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pendingTasks.size() > 0) {
			for (Object task : pendingTasks) {
			}
			return;
		}
	}
}
