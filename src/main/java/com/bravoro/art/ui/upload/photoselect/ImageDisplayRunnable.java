/*
 * Posted through the loader's handler when a BitmapLoaderThread finishes; hands that thread's
 * bitmap and the full image path to the callback.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.widget.ImageView;

final class ImageDisplayRunnable implements Runnable {

	private BitmapLoaderThread thread;
	private final ImageLoadCallback callback;
	private final ImageView view;
	private final String key;
	
	ImageDisplayRunnable(BitmapLoaderThread thread, ImageLoadCallback callback, ImageView view, String key) {
		this.thread = thread;
		this.callback = callback;
		this.view = view;
		this.key = key;
	}
	@Override
	public final void run() {
		callback.onLoaded(view, thread.bitmap, key);
	}
}
