// Adapter: the short name the app uses for Universal Image Loader's ImageLoaderConfiguration.Builder; hands on to it.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class i extends ImageLoaderConfiguration.Builder {

	public i(Context context) {
		super(context);
	}

	public i a(int threadPriority) {
		threadPriority(threadPriority);
		return this;
	}

	public i a() {
		denyCacheImageMultipleSizesInMemory();
		return this;
	}

	public i a(FileNameGenerator fileNameGenerator) {
		diskCacheFileNameGenerator(fileNameGenerator);
		return this;
	}

	public i b(int diskCacheSize) {
		diskCacheSize(diskCacheSize);
		return this;
	}

	public i a(com.b.a.b.a.h tasksProcessingType) {
		tasksProcessingOrder(tasksProcessingType.real);
		return this;
	}

	public i b() {
		writeDebugLogs();
		return this;
	}

	public g c() {
		return new g(build());
	}
}
