// Stand-in for the share SDK (a share service that can't be had here): device/app info helper,
// answered from the Android APIs.
package cn.sharesdk.framework.c;

import android.content.Context;
import android.os.Environment;

public final class c {
	private final Context context;

	private c(Context context) {
		this.context = context;
	}

	public static c a(Context ctx) {
		Context app = ctx.getApplicationContext();
		return new c(app != null ? app : ctx);
	}

	/** Whether external storage (sdcard) is mounted. */
	public static boolean k() {
		try {
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		} catch (Throwable t) {
			return false;
		}
	}

	/** External storage (sdcard) path. */
	public static String l() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** The app's package name. */
	public String g() {
		return context.getPackageName();
	}
}
