// Stand-in for the share SDK (a share service that can't be had here): device/app info helper,
// answered from the Android APIs.
package cn.sharesdk.framework.utils;

import android.content.Context;
import android.os.Environment;

public final class DeviceHelper {
	private final Context context;

	private DeviceHelper(Context context) {
		this.context = context;
	}

	public static DeviceHelper getInstance(Context ctx) {
		Context app = ctx.getApplicationContext();
		return new DeviceHelper(app != null ? app : ctx);
	}

	/** Whether external storage (sdcard) is mounted. */
	public static boolean getSdcardState() {
		try {
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		} catch (Throwable t) {
			return false;
		}
	}

	/** External storage (sdcard) path. */
	public static String getSdcardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** The app's package name. */
	public String getPackageName() {
		return context.getPackageName();
	}
}
