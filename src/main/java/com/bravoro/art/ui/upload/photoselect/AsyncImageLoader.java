/*
 * Loads bitmaps for image views without blocking the UI thread. display uses the thumbnail path as
 * the cache key if there is one, otherwise the full image path, and serves soft-cached bitmaps at
 * once. On a miss it blanks the view and starts a BitmapLoaderThread, which decodes the image,
 * stores the result through putCache and posts the callback back through handler.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AsyncImageLoader {

	public static Bitmap defaultBitmap = null;
	
	/**
	 * Decodes the image at path, shrunk by a power of two until both sides are at most 256 pixels;
	 * the file is opened twice because the first stream is consumed reading only the bounds.
	 */
	public static Bitmap decodeSampledBitmap(String path) throws IOException {
		Bitmap bmp = null;
		int reqSize = 256;
		BufferedInputStream _bis = new BufferedInputStream(new FileInputStream(new File(path)));  
        BitmapFactory.Options opts = new BitmapFactory.Options();  
        opts.inJustDecodeBounds = true;      
        BitmapFactory.decodeStream(_bis, null,opts);  
        _bis.close();  
        int scale = 0;
        // halve the size until both sides fit into reqSize
        for ( ; (opts.outWidth >> scale) > reqSize || (opts.outHeight >> scale ) > reqSize ; ++scale);
        _bis = new BufferedInputStream(new FileInputStream(new File(path)));  
         opts.inSampleSize  =  (int) Math.pow(2, scale);
        opts.inJustDecodeBounds = false;    
        bmp = BitmapFactory.decodeStream(_bis, null,opts);  
        _bis.close();
        return bmp;
	}
	
	/**
	 * Key to SoftReference of Bitmap; entries cleared by the garbage collector fall through to a
	 * reload. Synchronized, as loader threads write it while the UI thread reads it.
	 */
	private Map cache = Collections.synchronizedMap(new HashMap());

	public final void display(ImageView view, String filePath, String imagePath, ImageLoadCallback callback) {
		if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(imagePath)) {
			Log.e(tag, "no paths pass in");
			return;
		}
		
		boolean byFile = false;
		String key = null;
		if (!TextUtils.isEmpty(filePath)) {
			byFile = true;
			key = filePath;
		}
		else if (!TextUtils.isEmpty(imagePath)) {
			byFile = false;
			key = imagePath;
		}
		
		if (cache.containsKey(key)) {
			Object tmp = ((SoftReference) cache.get(key)).get();
			if (tmp != null) {
				if (callback != null) {
					// The callback receives imagePath, not the cache key, matching the tag
					// AlbumAdapter puts on the view.
					callback.onLoaded(view, (Bitmap) tmp, imagePath);
				}
				view.setImageBitmap((Bitmap) tmp);
				Log.d(tag, "hit cache");
				return;
			}			
		}
		
		// Blank the view so a recycled cell doesn't show its previous image while loading.
		view.setImageBitmap(null);
		new BitmapLoaderThread(this, byFile, filePath, imagePath, view, key, callback).start();
		
	}
	
	public final void putCache(String key, Bitmap bitmap) {
		if (TextUtils.isEmpty(key) || bitmap == null)
			return;
		cache.put(key, new SoftReference(bitmap));
	}
	

	/**
	 * For ui thread call
	 */
	public Handler handler = new Handler();
	
	/**
	 * log tag
	 */
	public final String tag = this.getClass().getSimpleName();
	
}
