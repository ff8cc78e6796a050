/*
 * Shows five favorite-category toggles and a search button. On creation it fetches filter options
 * from "article/SelectChannels" while the action bar progress bar shows. A successful reply is
 * parsed into an ArtFilter and stored on the application, and both a success and a failure hide
 * the progress bar. A toggle flips a view's selected state and copies it into the application's
 * shared ArtFilterState. The search button flags a tab's intent, switches tabs and broadcasts a
 * search action.
 */
package com.bravoro.art.ui.myart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.MyApplication;
import com.bravoro.art.ui.base.ResultData;
import com.bravoro.art.ui.base.TabEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyArtActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Kept as a field because the response callbacks hide its progress bar after onCreate starts
	 * the request.
	 */
	private ActionBar actionBar;
	private Button searchButton;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Puts "INTENT_SEARCH_ART" on the intent of the tab entry at index 3, selects the tab at
		// index 1, then broadcasts "BROADCAST_ACTION_SEARCH" so receivers registered for that
		// action can react.
		case R.id.myart_search_btn:
			MyApplication myApp =	(MyApplication) getApplication();
			TabEntry entry = (TabEntry) myApp.mainTabActivity.tabItems.get(3);
			entry.getIntent().putExtra("INTENT_SEARCH_ART", true);
			myApp.mainTabActivity.selectTab(1);
			Intent intent = new Intent();
			intent.setAction("BROADCAST_ACTION_SEARCH");
			sendBroadcast(intent);
			break;
		// Each row layout maps to the fav view inside it, and toggleFavorite works on that inner
		// view, not on the clicked row.
		case R.id.myart_item_sculpture_layout:
			toggleFavorite(R.id.myart_item_sculpture_fav);
			break;
		case R.id.myart_item_paint_layout:
			toggleFavorite(R.id.myart_item_paint_fav);
			break;
		case R.id.myart_item_edition_layout:
			toggleFavorite(R.id.myart_item_edition_fav);
			break;
		case R.id.myart_item_reproduction_layout:
			toggleFavorite(R.id.myart_item_reproduction_fav);
			break;
		case R.id.myart_item_mix_media_layout:
			toggleFavorite(R.id.myart_item_mix_media_fav);
			break;
		}
	}
	
	/**
	 * Flips the view's selection, then reads it back and stores that value in the matching flag.
	 * For example, an unselected paint view becomes selected and setPaintFavorite(true) follows.
	 */
	private void toggleFavorite(int viewId) {
		View view = findViewById(viewId);
		if(view != null) {
			view.setSelected(!view.isSelected());
		}
		ArtFilterState state = ((MyApplication) getApplication()).getMyArtStore();
		boolean isSelected = view.isSelected();
		switch(viewId) {
		case R.id.myart_item_sculpture_fav:
			state.setSculptureFavorite(isSelected);
			break;
		case R.id.myart_item_paint_fav:
			state.setPaintFavorite(isSelected);
			break;
		case R.id.myart_item_edition_fav:
			state.setEditionFavorite(isSelected);
			break;
		case R.id.myart_item_reproduction_fav:
			state.setReproductionFavorite(isSelected);
			break;
		case R.id.myart_item_mix_media_fav:
			state.setMixMediaFavorite(isSelected);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		showExitDialog();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_myart);
		
		actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.tab_menu_title_myart);
		actionBar.setHomeAction(new MyArtBackListener(this));
		findViewById(R.id.myart_item_sculpture_layout).setOnClickListener(this);
		findViewById(R.id.myart_item_paint_layout).setOnClickListener(this);
		findViewById(R.id.myart_item_edition_layout).setOnClickListener(this);
		findViewById(R.id.myart_item_reproduction_layout).setOnClickListener(this);
		findViewById(R.id.myart_item_mix_media_layout).setOnClickListener(this);
		
		searchButton = (Button) findViewById(R.id.myart_search_btn);
		searchButton.setSelected(true);
		searchButton.setOnClickListener(this);
		
		// Turned on before the request; onDataReceived or onRequestFailed turns it off again.
		actionBar.setProgressBarVisibility(true);
		
		request("article/SelectChannels", new RequestParams());
	}
	
	/**
	 * On a true "success" the "data" object goes through parseFilters. A false one shows the
	 * server "msg" and returns null, as does malformed JSON after sendFormatError.
	 */
	@Override
	protected ResultData parseResponse(JSONObject jsonObject) {
		try {
			boolean success = jsonObject.getBoolean("success");
			if(success) {
				return parseFilters(jsonObject.getJSONObject("data"));
			} else {
				String responseStatus = jsonObject.getString("msg");
				showErrorMessage(responseStatus);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendFormatError(R.string.net_data_data_format_error);
		}
		return null;
	}
	
	/**
	 * All four arrays, "channellist", "countrylist", "medialist" and "pricelist", must be present.
	 * Any JSONException discards the partly filled filter and returns null, while an empty array
	 * just leaves that list empty.
	 */
	private static ArtFilter parseFilters(JSONObject jsonObject) {
		ArtFilter filter = new ArtFilter();
		try {
			JSONArray channelArray = jsonObject.getJSONArray("channellist");
			for(int i = 0; i < channelArray.length(); i++) {
				String channel = channelArray.getString(i);
				filter.addChannel(channel);
			}
			
			JSONArray countryArray = jsonObject.getJSONArray("countrylist");
			for(int i = 0; i < countryArray.length(); i++) {
				String country = countryArray.getString(i);
				filter.addCountry(country);
			}
			
			JSONArray mediaArray = jsonObject.getJSONArray("medialist");
			for(int i = 0; i < mediaArray.length(); i++) {
				String media = mediaArray.getString(i);
				filter.addMedia(media);
			}
			
			JSONArray priceArray = jsonObject.getJSONArray("pricelist");
			for(int i = 0; i < priceArray.length(); i++) {
				String price = priceArray.getString(i);
				filter.addPrice(price);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			filter = null;
		}
		return filter;
	}

	/**
	 * Only an ArtFilter result hides the progress bar and is handed to the application through
	 * setMyArtState.
	 */
	@Override
	protected void onDataReceived(ResultData retData) {
		if(retData instanceof ArtFilter) {
			actionBar.setProgressBarVisibility(false);
			ArtFilter filter = (ArtFilter) retData;
			if(filter != null) {
				MyApplication app = (MyApplication) getApplication();
				app.setMyArtState(filter);
			}
		}
	}

	@Override
	protected void onRequestFailed() {
		actionBar.setProgressBarVisibility(false);
	}
}
