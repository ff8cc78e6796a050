/*
 * Shows four static info entries. Each tap builds a URL from a shared base plus a type word and
 * opens it in CommWebActivity with a localized title. Back presses go to the exit dialog. The
 * network callbacks only record an update time for a MoreResponse, or load the "category/category"
 * cache after a failure.
 */
package com.bravoro.art.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.CommWebActivity;
import com.bravoro.art.ui.base.ResultData;

import org.json.JSONObject;

public class MoreActivity extends BaseActivity implements View.OnClickListener{
	
	private static final String MORE_PAGE_URL = "http://www.gallery.example/app/index.php?r=appv1/article/More&type=";
	
	/**
	 * There is no super call, so back never finishes this activity directly; it only shows the
	 * exit dialog.
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();
	}
	
	@Override
	protected ResultData parseResponse(JSONObject jsonObject) {
		return null;
	}

	/**
	 * Stamps the current time under "PRE_UPDATE_TIME_MAINFEED" only when the result is a
	 * MoreResponse; any other result, including null, is ignored.
	 */
	@Override
	protected void onDataReceived(ResultData retData) {
		if (retData instanceof MoreResponse) {
			android.support.v4.compat.Util.saveLong(this,
					"PRE_UPDATE_TIME_MAINFEED",
					System.currentTimeMillis());
		}
	}

	@Override
	protected void onRequestFailed() {
		loadCache("category/category");
	}
	
	/**
	 * The title arrives as a string resource id and is resolved here, so the web activity receives
	 * text under "intent_web_title", with the URL under "intent_web_url".
	 */
	private void openWebPage(String url, final int title) {
		Intent moreDetailItemIntent = new Intent();
		moreDetailItemIntent.putExtra("intent_web_url", url);
		moreDetailItemIntent.putExtra("intent_web_title", getString(title));
		moreDetailItemIntent.setClass(getApplicationContext(),
				CommWebActivity.class);
		startActivity(moreDetailItemIntent);
	}

	/**
	 * Each known item appends its type word to MORE_PAGE_URL, so the FAQ item gives the base
	 * ending in "&type=faq"; a view id not listed does nothing.
	 */
	@Override
	public void onClick(View v) {
		String url;
		switch (v.getId()) {
		case R.id.more_item_about:
			url = MORE_PAGE_URL + "about";
			openWebPage(url, R.string.more_title_text_about);
			break;
		case R.id.more_item_terms:
			url = MORE_PAGE_URL + "selling";
			openWebPage(url, R.string.more_title_text_terms);
			break;
		case R.id.more_item_faq:
			url = MORE_PAGE_URL + "faq";
			openWebPage(url, R.string.more_title_text_faq);
			break;
		case R.id.more_item_feedback:
			url = MORE_PAGE_URL + "feedback";
			openWebPage(url, R.string.more_title_text_feedback);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_more);
		
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.tab_menu_title_more);
		actionBar.setHomeAction(new MoreBackListener(this));
		
		findViewById(R.id.more_item_about).setOnClickListener(this);
		findViewById(R.id.more_item_terms).setOnClickListener(this);
		findViewById(R.id.more_item_faq).setOnClickListener(this);
		findViewById(R.id.more_item_feedback).setOnClickListener(this);
	}
}
