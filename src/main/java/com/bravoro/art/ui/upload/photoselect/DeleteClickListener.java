/*
 * Removes the shown photo from the detail screen's local list and from the pager together, keeping
 * their indexes aligned; deleting the only remaining photo instead clears the shared selection and
 * closes the screen.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	
	private PhotoDetailActivity activity;

	DeleteClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		if (activity.adapter.getCount() == 1) {
			SelectedPhotos.selected.clear();
			activity.finish();
			return;
		}
		
		if (activity.currentPosition < activity.photos.size()) {
			activity.photos.remove(activity.currentPosition);
			activity.adapter.removePage(activity.currentPosition);
			activity.adapter.notifyDataSetChanged();
		}
	}

}
