/*
 * Shrinks a photo file in place. resizeImageFile reads the image's size and decodes it subsampled
 * so the longer side nears the target. It re-encodes the result through compressBitmap until the
 * JPEG data is about 300 KB or less, then writes it back over the path.
 */
package com.bravoro.art.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageCompressor {
	/**
	 * Returns a new bitmap decoded from the final JPEG bytes, so the caller gets the lossy result
	 * rather than the input.
	 */
	private static Bitmap compressBitmap(Bitmap paramBitmap) {
		int quality = 100;
		ByteArrayOutputStream boas = new ByteArrayOutputStream();
		paramBitmap.compress(Bitmap.CompressFormat.JPEG, quality, boas);
		// lower the JPEG quality until the data is at most 300 KB
		while (boas.toByteArray().length / 1024 > 300) {
			boas.reset();
			paramBitmap.compress(Bitmap.CompressFormat.JPEG, quality, boas);
			quality -= 3;
		}
		return BitmapFactory.decodeStream(new ByteArrayInputStream(boas.toByteArray()), null, null);
	}
	
	public static void resizeImageFile(String path, int target) {
		BitmapFactory.Options localOptions = new BitmapFactory.Options();
		// This first decode reads only the width and height and allocates no pixels.
		localOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, localOptions);
		localOptions.inJustDecodeBounds = false;
		int width = localOptions.outWidth;
		int height = localOptions.outHeight;
		int whichRate = 1;
		// Divides the longer side by target using integer division: a 3000x2000 image with target
		// 1000 gives 3, and a longer side at or below target keeps 1.
		if (width >= height) {
			if (width > target) {
				whichRate = localOptions.outWidth / target;
			}
		} else if ((width < height) && (height > target)) {
			whichRate = localOptions.outHeight / target;
		}
		if (whichRate > 0) {
			localOptions.inSampleSize = whichRate;
		} else {
			localOptions.inSampleSize = 1;
		}
		Bitmap localBitmap = compressBitmap(BitmapFactory.decodeFile(path,
				localOptions));
		File localFile = new File(path);
		// Written beside the original first, which it replaces only once complete, so a failed
		// write leaves the original in place.
		File tempFile = new File(path + ".tmp");
		
		if (tempFile.exists()) {
			tempFile.delete();
		}
		OutputStream localOutputStream = null;
		try {
			tempFile.createNewFile();
			localOutputStream = new FileOutputStream(tempFile);
			// Written at quality 100, since compressBitmap already made the size reduction.
			localBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					localOutputStream);
			localOutputStream.flush();
			localOutputStream.close();
			// Recycled only after the bytes are written, because the bitmap's pixels are gone
			// afterwards.
			localBitmap.recycle();
			tempFile.renameTo(localFile);
			return;
		} catch (IOException e) {
			e.printStackTrace();
			android.support.v4.compat.Util.closeQuietly(localOutputStream);
			tempFile.delete();
		}
	}
}
