/*
 * Runs the activity's parseResponse on a background thread for one JSON response. A non-null
 * result goes to onDataReceived on the UI thread.
 */
package com.bravoro.art.ui.base;

import android.os.AsyncTask;

import org.json.JSONObject;

final class JsonParseTask extends AsyncTask {
	private BaseActivity activity;
	
	JsonParseTask(BaseActivity act) {
		this.activity = act;
	}
	
	private ResultData parseJson(JSONObject... response) {
		ResultData data = null;
		try {
			// Any exception is printed and leaves data null, so no callback follows.
			data = activity.parseResponse(response[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The cast holds because ActivityHandler passes a JSONObject array to execute.
		return parseJson((JSONObject[]) params);
	}

	@Override
	protected final void onPostExecute(Object data) {
		ResultData result = (ResultData) data;
		if (result != null) {
			activity.onDataReceived(result);
		}
	}
}
