/*
 * Gets a loaded bitmap and its view; params[0] is the image path.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {
	public void onLoaded(ImageView view, Bitmap bitmap, Object... params);
}
