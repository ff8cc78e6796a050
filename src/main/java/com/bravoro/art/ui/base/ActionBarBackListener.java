/*
 * Gives a CommWebActivity's action bar its back icon for the home slot, and finishes that activity
 * when the icon is tapped.
 */
package com.bravoro.art.ui.base;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

final class ActionBarBackListener implements Action {
	
	private CommWebActivity activity;
	
	ActionBarBackListener(CommWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final int getDrawable() {
		return R.drawable.actionbar_back_selector;
	}
	
	@Override
	public final void performAction() {
		this.activity.finish();
	}
}
