/*
 * Applies an asynchronously loaded bitmap to its ImageView only when the view's tag still equals
 * the path passed as the first extra argument, so a recycled grid cell never shows another row's
 * photo.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

final class ImageViewCallback implements ImageLoadCallback {
	private PhotoSelectAdapter adapter;

	ImageViewCallback(PhotoSelectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onLoaded(ImageView imageView, Bitmap bitmap, Object... args) {
		if (imageView == null || bitmap == null) {
			Log.e(adapter.tag, "callback, bmp null");
			return;
		} else {
			String path = (String) args[0];
			if (path != null && path.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			} else {
				Log.e(adapter.tag, "callback, bmp not match");
			}
		}
	}
}
