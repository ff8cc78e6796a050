// Stand-in for the share SDK (a share service that can't be had here): the framework entry.
// a(Context) needs nothing here; the platforms offered for sharing are the ones registered here
// (by a test) - the stand-in registers none of its own.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class g {
	private static final List<Platform> PLATFORMS = new ArrayList<Platform>();

	private g() {
	}

	/** Initialises the framework with the app context: nothing to set up in the stand-in. */
	public static void a(Context ctx) {
	}

	public static synchronized void register(Platform platform) {
		if (platform != null && !PLATFORMS.contains(platform)) {
			PLATFORMS.add(platform);
		}
	}

	/** Registered platforms, in registration order. */
	public static synchronized List<Platform> getPlatformList() {
		return new ArrayList<Platform>(PLATFORMS);
	}

	public static synchronized void reset() {
		PLATFORMS.clear();
	}
}
