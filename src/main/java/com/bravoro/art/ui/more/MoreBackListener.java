package com.bravoro.art.ui.more;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

/**
 * Action bar entry for MoreActivity: getDrawable() gives the cancel drawable, and performAction() finishes the activity.
 */
final class MoreBackListener implements Action{
	private MoreActivity activity;
    
    MoreBackListener(MoreActivity activity){
    	this.activity = activity;
    }
	
	@Override
	public final int getDrawable() {
		return R.drawable.actionbar_cancle_selector;
	}

	@Override
	public final void performAction() {
		activity.finish();
	}
}
