/*
 * Confirm action for the image grid: turns each path picked in the adapter into an UploadPic and
 * adds them to the shared selection while it holds fewer than maxCount. It then broadcasts the
 * add-picture action and closes the grid.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.content.Intent;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;
import com.bravoro.art.ui.upload.UploadDetailActivity;
import com.bravoro.art.ui.upload.UploadPic;

import java.util.ArrayList;
import java.util.List;

final class ImageOkListener implements Action {	
	
	private UploadImageActivity activity;

	ImageOkListener(UploadImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getDrawable() {
		return R.drawable.icon_ok_selector;
	}

	@Override
	public final void performAction() {
		List pics = new ArrayList(); 
		for (Object path: activity.adapter.selectedPaths.values()) {
			UploadPic pic = new UploadPic();
			pic.setFilePath((String) path);
			pics.add(pic);
		}
		
		for (int i=0; i<pics.size(); i++) {
			// Picks past the limit are dropped: with 2 already selected and 3 picked, only the
			// first 2 yielded by values() are added.
			if (SelectedPhotos.selected.size() < SelectedPhotos.maxCount) {
				SelectedPhotos.selected.add((UploadPic) pics.get(i));
			}
		}
		
		Intent intent = new Intent();
		intent.setAction(UploadDetailActivity.BROADCAST_ACTION_ADD_PIC);
		activity.sendBroadcast(intent);
		
		activity.finish();
	}

}
