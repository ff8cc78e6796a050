package com.bravoro.art.ui.more;

import com.markupartist.android.widget.a_2;
import com.bravoro.art.R;

/**
 * Action bar entry for MoreActivity: a() gives the cancel drawable, and b() finishes the activity.
 */
final class MoreBackListener implements a_2{
	private MoreActivity activity;
    
    MoreBackListener(MoreActivity activity){
    	this.activity = activity;
    }
	
	@Override
	public final int a() {
		return R.drawable.actionbar_cancle_selector;
	}

	@Override
	public final void b() {
		activity.finish();
	}
}
