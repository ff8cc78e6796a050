package com.bravoro.art.ui.myart;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

/**
 * Action bar entry for MyArtActivity: getDrawable() gives the cancel drawable, and performAction() finishes the
 * activity.
 */
final class MyArtBackListener implements Action{
	private MyArtActivity activity;
    
    MyArtBackListener(MyArtActivity activity){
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
