/*
 * Confirms the detail screen's edits by making its photo list the shared selection, then closes
 * the screen.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.view.View;

final class EnterClickListener implements View.OnClickListener {
	
	private PhotoDetailActivity activity;

	EnterClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		SelectedPhotos.selected = activity.photos;
		activity.finish();
	}
	

}
