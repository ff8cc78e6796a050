package com.bravoro.art.ui.more;

import com.markupartist.android.widget.a_2;
import com.bravoro.art.R;

/**
 * Action bar entry for MoreDetailActivity: the back drawable, not the cancel one, and b() finishes
 * the activity.
 */
final class DetailBackListener implements a_2{
	private MoreDetailActivity activity;
    
    DetailBackListener(MoreDetailActivity activity){
    	this.activity = activity;
    }
	
	@Override
	public final int a() {
		return R.drawable.actionbar_back_selector;
	}

	@Override
	public final void b() {
		activity.finish();
	}
}
