// Adapter: the short name the app uses for Universal Image Loader's DisplayImageOptions.Builder; hands on to it.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class e_2 extends DisplayImageOptions.Builder {

	public e_2 a(int imageRes) {
		showImageOnLoading(imageRes);
		return this;
	}

	public e_2 b(int imageRes) {
		showImageForEmptyUri(imageRes);
		return this;
	}

	public e_2 c(int imageRes) {
		showImageOnFail(imageRes);
		return this;
	}

	public e_2 a(boolean cacheInMemory) {
		cacheInMemory(cacheInMemory);
		return this;
	}

	public e_2 b(boolean cacheOnDisk) {
		cacheOnDisk(cacheOnDisk);
		return this;
	}

	public e_2 c(boolean considerExifParams) {
		considerExifParams(considerExifParams);
		return this;
	}

	public e_2 a(com.b.a.b.a.e imageScaleType) {
		imageScaleType(imageScaleType.real);
		return this;
	}

	public e_2 a(BitmapDisplayer displayer) {
		displayer(displayer);
		return this;
	}

	public d_2 a() {
		return new d_2(build());
	}
}
