// Adapter: the short name the app uses for Universal Image Loader's ImageDownloader.Scheme; maps to the real enum.
package com.b.a.b.d;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

public enum d {
	FILE(ImageDownloader.Scheme.FILE);

	private final ImageDownloader.Scheme real;

	d(ImageDownloader.Scheme real) {
		this.real = real;
	}

	public String b(String path) {
		return real.wrap(path);
	}
}
