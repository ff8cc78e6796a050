// Adapter: the short name the app uses for Universal Image Loader's logger L; hands on to it.
package com.b.a.c;

import com.nostra13.universalimageloader.utils.L;

public final class d {

	private d() {
	}

	public static void b(String message, Object... args) {
		L.i(message, args);
	}

	public static void c(String message, Object... args) {
		L.w(message, args);
	}
}
