/*
 * Action-bar home action for the image grid: shows the back selector drawable and finishes
 * UploadImageActivity when tapped, without adding its picks.
 */
package com.bravoro.art.ui.upload.photoselect;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

final class ImageActionBarBackListener implements Action {
	
	private UploadImageActivity activity;

	ImageActionBarBackListener(UploadImageActivity activity) {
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
