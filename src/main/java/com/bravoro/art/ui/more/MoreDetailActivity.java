/*
 * Reads a type and a title from the launching intent, sets up the action bar with a back entry,
 * and requests "article/More" with that type behind a dialog. The response is checked for success
 * but no data is kept: parseResponse yields null on every path, and the other callbacks are empty.
 */
package com.bravoro.art.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.ResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreDetailActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * A true "success" still needs a "data" object, since getJSONObject throws when it is absent
	 * and that lands in the format-error branch; a false one shows the server "msg".
	 */
	@Override
	protected ResultData parseResponse(JSONObject jsonObject) {
		String responseStatus = null;
		try {
			boolean success = jsonObject.getBoolean("success");
			if(success) {
				jsonObject.getJSONObject("data");
				return null;
			} else {
				responseStatus = jsonObject.getString("msg");
				showErrorMessage(responseStatus);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendFormatError(R.string.net_data_data_format_error);
		}
		return null;
	}

	@Override
	protected void onDataReceived(ResultData retData) {
		
	}

	@Override
	protected void onRequestFailed() {
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_detail);
		// The extras are read under "intent_more_url" and "intent_more_title", and the URL extra
		// becomes the "type" request parameter.
		Intent intent = getIntent();
		String url = intent.getStringExtra("intent_more_url");
		String title = intent.getStringExtra("intent_more_title");
		
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(title);
		actionBar.setHomeAction(new DetailBackListener(this));
		
		RequestParams params = new RequestParams();
		params.put("type", url);
		requestWithDialog("article/More", params, true);
	}
	
}
