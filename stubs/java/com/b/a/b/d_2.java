// Adapter: the short name the app uses for Universal Image Loader's DisplayImageOptions; holds the real object.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {

	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
