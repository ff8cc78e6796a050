// Stand-in for the share SDK (a share service that can't be had here): logger; writes the
// throwable to the Android log.
package cn.sharesdk.framework.utils;

import android.util.Log;

public final class Logger {
	private static final String TAG = "ShareStandIn";

	private Logger() {
	}

	/** Logs a throwable at warning level. */
	public static void warn(Throwable t) {
		Log.w(TAG, t);
	}

	/** Logs a throwable at error level. */
	public static void error(Throwable t) {
		Log.e(TAG, String.valueOf(t), t);
	}
}
