/*
 * Action-bar home button for the channel picker: it shows the back icon and finishes the activity
 * without setting a result.
 */
package com.bravoro.art.ui.setting;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

final class ChannelBackAction implements Action {
	private SelectChannelActivity activity;
	
	ChannelBackAction(SelectChannelActivity activity) {
		this.activity = activity;
	}

	@Override public final int getDrawable() {
		return R.drawable.actionbar_back_selector;
	}

	@Override public final void performAction() {
		activity.finish();
	}
}
