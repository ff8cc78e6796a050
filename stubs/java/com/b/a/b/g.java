// Adapter: the short name the app uses for Universal Image Loader's ImageLoaderConfiguration; holds the real object.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g {

	final ImageLoaderConfiguration configuration;

	g(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}
}
