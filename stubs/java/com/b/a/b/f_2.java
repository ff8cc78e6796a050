// Adapter: the short name the app uses for Universal Image Loader's ImageLoader; hands on to the real singleton.
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class f_2 {

	private static final f_2 INSTANCE = new f_2();

	private final ImageLoader loader = ImageLoader.getInstance();

	public static f_2 a() {
		return INSTANCE;
	}

	public void a(ImageLoaderConfiguration configuration) {
		loader.init(configuration);
	}

	public void a(String uri, ImageView imageView, DisplayImageOptions options) {
		loader.displayImage(uri, imageView, options);
	}

	public Disk b() {
		return new Disk(loader.getDiskCache());
	}

	// Wraps the loader's DiskCache.
	public static class Disk {

		private final DiskCache cache;

		Disk(DiskCache cache) {
			this.cache = cache;
		}

		public File a(String imageUri) {
			return cache.get(imageUri);
		}
	}
}
