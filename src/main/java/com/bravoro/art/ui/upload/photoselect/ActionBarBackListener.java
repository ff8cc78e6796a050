/*
 * Action-bar home action for the album picker: shows the back selector drawable and, when tapped,
 * finishes the UploadAlbumActivity it was given.
 */
package com.bravoro.art.ui.upload.photoselect;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

final class ActionBarBackListener implements Action {
	
	private UploadAlbumActivity activity;

	ActionBarBackListener(UploadAlbumActivity activity) {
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
