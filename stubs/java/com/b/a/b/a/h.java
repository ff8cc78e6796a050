// Adapter: the short name the app uses for Universal Image Loader's QueueProcessingType; maps to the real enum.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum h {
	LIFO(QueueProcessingType.LIFO);

	public final QueueProcessingType real;

	h(QueueProcessingType real) {
		this.real = real;
	}
}
