/*
 * Dispatches BaseActivity's messages on the handler's looper: what 0 sends a JSON response to a
 * background parse, 1 reports a failed request, and 2 shows a string as a toast.
 */
package com.bravoro.art.ui.base;

import android.os.Handler;
import android.os.Message;
import android.support.v4.compat.Util;

import org.json.JSONObject;

final class ActivityHandler extends Handler {
	private BaseActivity activity;

	ActivityHandler(BaseActivity act) {
		this.activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			// Any other what value falls through the switch and is ignored.
			switch (msg.what) {
			case 0:
				// 无缓存
				new JsonParseTask(activity)
						.execute(new JSONObject[] { (JSONObject) msg.obj });
				break;
			case 1:
				activity.onRequestFailed();
				break;
			case 2:
				Util.showToast(activity, (String) msg.obj);
				break;
			}
		} catch (Exception e) {
			// A failed cast or callback is only printed, so the handler keeps serving later
			// messages.
			e.printStackTrace();
		}
	}
}
