/*
 * A tap on any image grid cell makes the adapter redraw all cells through notifyDataSetChanged.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.view.View;
import android.widget.AdapterView;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {
	
	private UploadImageActivity activity;

	ImageItemClickListener(UploadImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.adapter.notifyDataSetChanged();
	}

}
