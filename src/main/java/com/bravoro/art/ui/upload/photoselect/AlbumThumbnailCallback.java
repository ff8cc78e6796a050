/*
 * Applies a loaded cover bitmap to its grid icon only if the icon's tag still equals the path the
 * load was started for, so recycled cells don't show another album's cover.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

final class AlbumThumbnailCallback implements ImageLoadCallback {
	
	private AlbumAdapter adapter;
	
	AlbumThumbnailCallback(AlbumAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onLoaded(ImageView view, Bitmap bitmap,
			Object... params) {
		if (view == null || bitmap == null) {
			Log.e(adapter.tag, "callback, bmp null");
			return;
		}
		// only show the bitmap if the view has not been recycled for another item
		String key = (String) params[0];
		if (key != null && key.equals((String)view.getTag())) {
			view.setImageBitmap(bitmap);
		}
		else {
			Log.e(adapter.tag, "callback, bmp not match");
		}
	}
	
}
