package com.bravoro.art.ui.myart;

import com.markupartist.android.widget.a_2;
import com.bravoro.art.R;

/**
 * Action bar entry for MyArtActivity: a() gives the cancel drawable, and b() finishes the
 * activity.
 */
final class MyArtBackListener implements a_2{
	private MyArtActivity activity;
    
    MyArtBackListener(MyArtActivity activity){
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
