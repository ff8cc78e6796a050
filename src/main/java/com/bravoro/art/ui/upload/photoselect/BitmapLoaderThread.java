/*
 * Worker thread behind AsyncImageLoader.display: decodes one bitmap, caches it under the key and
 * hands it to the callback on the UI thread through the loader's handler.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.bravoro.art.R;

final class BitmapLoaderThread extends Thread {
	
	private AsyncImageLoader loader;
	private final boolean useFile;
	private final String path;
	private final String fallbackPath;
	private final ImageView view;
	private final String key;
	private final ImageLoadCallback callback;
	BitmapLoaderThread(AsyncImageLoader loader, boolean byFile, String filePath, String imagePath, ImageView view, String key, ImageLoadCallback callback) {
		super();
		this.loader = loader;
		this.useFile = byFile;
		this.path = filePath;
		this.fallbackPath = imagePath;
		this.view = view;
		this.key = key;
		this.callback = callback;
	}

	Bitmap bitmap = null;
	
	@Override
	public final void run() {
		try {
			if (useFile) {
				// The thumbnail file is decoded at full size; if that yields nothing, the full
				// image is decoded with downsampling instead.
				bitmap = BitmapFactory.decodeFile(path);	
				if (bitmap == null) {
					bitmap = AsyncImageLoader.decodeSampledBitmap(fallbackPath);
				}
			}
			else {
				bitmap = AsyncImageLoader.decodeSampledBitmap(fallbackPath);
			}
		}
		catch (Exception e) {
		}
		
		// Any failure, including the exceptions swallowed above, ends in the shared placeholder,
		// decoded once from resources and then reused. It is cached under the key too, so that key
		// is not retried until its soft reference is cleared.
		if (bitmap == null) {
			if (AsyncImageLoader.defaultBitmap == null) {
				AsyncImageLoader.defaultBitmap = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.icon_add_unfocused);
			}
			bitmap = AsyncImageLoader.defaultBitmap;
		}
		
		Log.e(loader.tag, "-------thumb------" +  bitmap);
		loader.putCache(key, bitmap);
		
		if (callback != null) {
			loader.handler.post(new ImageDisplayRunnable(this,callback, view, fallbackPath));
		}
		
	}
}
