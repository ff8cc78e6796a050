// Stand-in for the share SDK (a share service that can't be had here): logger; writes the
// throwable to the Android log.
package cn.sharesdk.framework.c;

import android.util.Log;

public final class e {
	private static final String TAG = "ShareStandIn";

	private e() {
	}

	/** Logs a throwable at warning level. */
	public static void b(Throwable t) {
		Log.w(TAG, t);
	}

	/** Logs a throwable at error level. */
	public static void c(Throwable t) {
		Log.e(TAG, String.valueOf(t), t);
	}
}
