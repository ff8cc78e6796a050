// Adapter: the short name the app uses for Universal Image Loader's RoundedBitmapDisplayer.
package com.b.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c extends RoundedBitmapDisplayer {

	public c(int cornerRadiusPixels) {
		super(cornerRadiusPixels);
	}
}
