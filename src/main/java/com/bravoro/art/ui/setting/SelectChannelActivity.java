/*
 * Picker that lists one category of filter values (channels, countries, media or prices) and
 * returns the tapped value to its caller. The category and the current choice arrive as intent
 * extras. The values come from the ArtFilter held in the application, which is fetched from
 * article/SelectChannels when its channel list is empty. refreshList turns the chosen category
 * into ChannelItems, and ChannelItemClickListener sends the result back.
 */
package com.bravoro.art.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.MyApplication;
import com.bravoro.art.ui.base.ResultData;
import com.bravoro.art.ui.myart.ArtFilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectChannelActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	private ActionBar actionBar;
	/**
	 * Package-private so that ChannelItemClickListener can read and update it.
	 */
	ChannelAdapter adapter;

	private String selectedChannel = "";//记录当前选择的频道、国家、媒介信息或价格区间
	//  1=频道 ；2= 国家 ；3= 媒介 ；4= 价格
	int channelType = 1;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_channel);
		listView = (ListView) this.findViewById(R.id.pull_refresh_listview);
		adapter = new ChannelAdapter(this);
		//Set empty view
		View emptyView = this.findViewById(R.id.view_mainfeed_empty);
		// The empty view shows while the adapter has no items, including while the first fetch is
		// still running.
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChannelItemClickListener(this));
		actionBar = (ActionBar)findViewById(R.id.actionbar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.select_channel_title);
		actionBar.setHomeAction(new ChannelBackAction(this));
		
		// Defaults to 1 when the caller passes no type. The choice can be null; since equals(null)
		// is false, no row then starts checked.
		channelType = getIntent().getIntExtra("INTENT_SELECT_CHAN_TYPE", 1);
		selectedChannel = getIntent().getStringExtra("INTENT_SELECT_CHAN_CHECK");
		//如果选择的选择数据是空的需要从服务器获取
		if(((MyApplication) getApplication()).getMyArtState().getChannels().size() == 0){
			requestWithDialog("article/SelectChannels",new RequestParams(),true);

		}else{
			refreshList();
		}
	}

	@Override protected final void onRequestFailed() {
		actionBar.setProgressBarVisibility(false);
	}

	/**
	 * Returns null if success is false, a key is missing, or parseChannelList fails, so no partial
	 * filter is passed on.
	 */
	@Override protected final ResultData parseResponse(JSONObject json) {
		ArtFilter channels = null;
		try {
			boolean success = json.getBoolean("success");
			if(success) {
				channels = parseChannelList(json.getJSONObject("data"));
			}else {
				showErrorMessage(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendFormatError(R.string.net_data_data_format_error);
		}
		return channels;
	}

	@Override protected final void onDataReceived(final ResultData data) {
		if (data instanceof ArtFilter) {
			ArtFilter channelFilter = (ArtFilter)data;
			// Stores the fetched filter in the application so that later openings of the picker
			// find channels and skip the fetch, then rebuilds the list.
			if(channelFilter != null){
				((MyApplication) getApplication()).setMyArtState(channelFilter);
				refreshList();
			}
		}
	}

	/**
	 * Reads the four arrays in a fixed order. If any array is missing, the stack trace is printed
	 * and null is returned, so values already added are discarded.
	 */
	private static ArtFilter parseChannelList(JSONObject data){
		ArtFilter channelFilter = new ArtFilter();
		int length = 0;
		try {
			JSONArray channels = data.getJSONArray("channellist");
			length = channels.length();
			for (int i = 0; i < length; i++) {
				channelFilter.addChannel(channels.getString(i));
			}
			JSONArray countrys = data.getJSONArray("countrylist");
			length = countrys.length();
			for (int i = 0; i < length; i++) {
				channelFilter.addCountry(countrys.getString(i));
			}
			JSONArray media = data.getJSONArray("medialist");
			length = media.length();
			for (int i = 0; i < length; i++) {
				channelFilter.addMedia(media.getString(i));
			}
			JSONArray prices = data.getJSONArray("pricelist");
			length = prices.length();
			for (int i = 0; i < length; i++) {
				channelFilter.addPrice(prices.getString(i));
			}
			return channelFilter;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Appends to the adapter and does not replace its contents.
	 */
	private void refreshList(){
		ArtFilter channelFilter =
				((MyApplication) getApplication()).getMyArtState();
		List<ChannelItem> channels = new ArrayList<ChannelItem>();
		//  1=频道 ；2= 国家 ；3= 媒介 ；4= 价格
		List<String> typeChannel = new ArrayList<String>();
		// A type outside 1 to 4 leaves the list empty, so the picker shows its empty view.
		switch (channelType){
			case 1:	
				typeChannel = channelFilter.getChannels();
				break;
			case 2:
				typeChannel = channelFilter.getCountries();
				break;
			case 3:
				typeChannel = channelFilter.getMedia();
				break;
			case 4:
				typeChannel = channelFilter.getPrices();
				break;
			
			
		}
		for(int i =0; i < typeChannel.size(); i++) {
			ChannelItem channel = new ChannelItem();
			channel.setName(typeChannel.get(i));
			// Exact, case-sensitive match against the incoming choice; if names repeat, every copy
			// gets checked.
			if(channel.getName().equals(selectedChannel)){
				channel.setChecked(true);
			}else{
				channel.setChecked(false);
			}
			channels.add(channel);
		}
		adapter.addChannels(channels);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 点击处理函数
	 */
	@Override public void onClick(View view) {
		switch (view.getId()) {

		}
	}
}
