package com.bravoro.art.ui.setting;

import com.markupartist.android.widget.a_2;
import com.bravoro.art.R;

/**
 * Action-bar button showing the back icon that closes the channel picker.
 */
final class ChannelBackAction implements a_2 {
	private SelectChannelActivity activity;
	
	ChannelBackAction(SelectChannelActivity activity) {
		this.activity = activity;
	}

	@Override public final int a() {
		return R.drawable.actionbar_back_selector;
	}

	@Override public final void b() {
		activity.finish();
	}
}
