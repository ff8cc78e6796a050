/*
 * Click handler for the delete popup's confirm button: it removes one photo from the shared
 * SelectedPhotos list and rebuilds the detail screen's grid from that list.
 */
package com.bravoro.art.ui.upload;

import android.view.View;

import com.bravoro.art.ui.upload.photoselect.SelectedPhotos;

final class DeleteConfirmListener 
implements View.OnClickListener 
{
	private DeletePopup popup;
	private final int position;
	
	DeleteConfirmListener(DeletePopup popup, int position) 
	{
		this.popup = popup;
		this.position = position;
	}
	
	public final void onClick(View paramView) 
	{			
		SelectedPhotos.selected.remove(position);
		// The adapter is cleared and refilled from the shared list, so grid positions match list
		// indices again after the removal.
		popup.activity.photoAdapter.clear();
		popup.activity.photoAdapter.addPics(SelectedPhotos.selected);
		popup.activity.photoAdapter.notifyDataSetChanged();
		popup.dismiss();
	}
}
