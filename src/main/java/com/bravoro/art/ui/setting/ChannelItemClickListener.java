/*
 * Handles a tap in the channel list. It marks the tapped row, sends its name and the activity's
 * channelType back to the caller in a RESULT_OK intent, and then closes the picker.
 */
package com.bravoro.art.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
	
	private SelectChannelActivity activity;
	
	ChannelItemClickListener(SelectChannelActivity activity) {
		this.activity = activity;
	}

	@Override public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Only the item's name goes back to the caller, not its position.
		ChannelItem item = activity.adapter.getChannel(position);
		activity.adapter.setSelectedPosition(position);
		activity.adapter.notifyDataSetChanged();
		//传递Intent数据
		Intent intent = new Intent();
		intent.putExtra("INTENT_SELECT_CHAN_CHECK", item.getName());
		intent.putExtra("INTENT_SELECT_CHAN_TYPE", activity.channelType);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
