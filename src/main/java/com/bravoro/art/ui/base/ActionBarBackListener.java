package com.bravoro.art.ui.base;

import com.markupartist.android.widget.a_2;
import com.bravoro.art.R;

final class ActionBarBackListener implements a_2 {
	
	private CommWebActivity activity;
	
	ActionBarBackListener(CommWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final int a() {
		return R.drawable.actionbar_back_selector;
	}
	
	@Override
	public final void b() {
		this.activity.finish();
	}
}
