/*
 * Loads saved JSON for one key on a background thread and parses it with the activity's
 * parseResponse. A non-null result is delivered to onDataReceived on the UI thread.
 */
package com.bravoro.art.ui.base;

import android.os.AsyncTask;
import android.support.v4.compat.Util;

import org.json.JSONObject;

final class CacheLoadTask extends AsyncTask {
	private BaseActivity activity;

	CacheLoadTask(BaseActivity act) {
		this.activity = act;
	}

	private ResultData loadFromCache(String... key) {
		try {
			BaseActivity act = activity;
			String cacheKey = key[0];
		
			// An empty string counts as missing, just like null, both here and in the check below.
			String value = Util.readCacheFile(act, cacheKey);
			// fall back to the second cache source
			if ((value == null) || ("".equals(value))) {
				value = Util.readAsset(act, cacheKey);
			}
			if ((value != null) && (!"".equals(value))) {
				JSONObject obj = new JSONObject(value);
				return activity.parseResponse(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when neither source had text, or when reading or parsing threw; onPostExecute
		// then does nothing.
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadFromCache((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object data) {
		ResultData result = (ResultData) data;
		if (result != null) {
			activity.onDataReceived(result);
		}
	}
}
