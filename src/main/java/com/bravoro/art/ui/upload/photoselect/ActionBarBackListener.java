package com.bravoro.art.ui.upload.photoselect;

import com.markupartist.android.widget.a_2;
import com.bravoro.art.R;

/**
 * Back action for the album screen: shows the back icon and closes the activity.
 */
final class ActionBarBackListener implements a_2 {
	
	private UploadAlbumActivity activity;

	ActionBarBackListener(UploadAlbumActivity activity) {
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
