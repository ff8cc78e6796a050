package com.bravoro.art.ui.more;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

/**
 * Action bar entry for MoreDetailActivity: the back drawable, not the cancel one, and performAction() finishes
 * the activity.
 */
final class DetailBackListener implements Action{
	private MoreDetailActivity activity;
    
    DetailBackListener(MoreDetailActivity activity){
    	this.activity = activity;
    }
	
	@Override
	public final int getDrawable() {
		return R.drawable.actionbar_back_selector;
	}

	@Override
	public final void performAction() {
		activity.finish();
	}
}
