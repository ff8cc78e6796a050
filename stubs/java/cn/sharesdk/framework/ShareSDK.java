// Stand-in for the share SDK (a share service that can't be had here): the framework entry.
// initSDK(Context) sets up the stand-in's own share targets, two plain platforms ("Email" and
// "ShortMessage") that send nothing anywhere and keep what they receive.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ShareSDK {
	private static final List<Platform> PLATFORMS = new ArrayList<Platform>();

	private ShareSDK() {
	}

	/** Initialises the framework with the app context: offers the stand-in's platforms once. */
	public static synchronized void initSDK(Context ctx) {
		// This stub ignores ctx, while ShareSDK's own initSDK uses the context to initialise the
		// framework.
		if (PLATFORMS.isEmpty()) {
			PLATFORMS.add(new Platform("Email", true));
			PLATFORMS.add(new Platform("ShortMessage", true));
		}
	}

	/** The platforms offered, in order. */
	public static synchronized List<Platform> getPlatformList() {
		return new ArrayList<Platform>(PLATFORMS);
	}
}
