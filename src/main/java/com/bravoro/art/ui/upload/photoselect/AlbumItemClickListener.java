/*
 * Opens the image grid for the tapped album, passing that bucket's photo list as the "imagelist"
 * extra. It then finishes the album screen, so it is no longer on the back stack.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	private UploadAlbumActivity activity;

	AlbumItemClickListener(UploadAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {

		Intent intent = new Intent(activity, UploadImageActivity.class);
		intent.putExtra("imagelist", (Serializable)((AlbumBucket) activity.albums.get(position)).items);
		activity.startActivity(intent);
		activity.finish();
	}

}
