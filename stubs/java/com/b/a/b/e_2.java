// Adapter: the short name the app uses for Universal Image Loader's DisplayImageOptions.Builder; hands on to it.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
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

	public e_2 a(ImageScaleType imageScaleType) {
		imageScaleType(imageScaleType);
		return this;
	}

	public e_2 a(BitmapDisplayer displayer) {
		displayer(displayer);
		return this;
	}

	public DisplayImageOptions a() {
		return build();
	}
}
