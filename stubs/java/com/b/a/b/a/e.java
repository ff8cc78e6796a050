// Adapter: the short name the app uses for Universal Image Loader's ImageScaleType; maps to the real enum.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum e {
	EXACTLY_STRETCHED(ImageScaleType.EXACTLY_STRETCHED);

	public final ImageScaleType real;

	e(ImageScaleType real) {
		this.real = real;
	}
}
