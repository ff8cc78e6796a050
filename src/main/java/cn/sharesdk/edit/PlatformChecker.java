/*
 * One static test of whether a Platform may skip the full edit page.
 */
package cn.sharesdk.edit;

import cn.sharesdk.framework.Platform;

/**
 * Decides whether a platform can take the quick share path (its parameters go straight to it)
 * or must go through the full edit page.
 */
public final class PlatformChecker {
	/**
	 * Private, so the class is used only through its static method.
	 */
	private PlatformChecker() {
	}

	/**
	 * A platform supports the quick path when its own client app is on the device (the client
	 * shows its own editor); otherwise the text is edited in the full edit page first.
	 */
	public static boolean isSupported(Platform platform) {
		// A null platform gives false without any call on it.
		return platform != null && platform.isClientValid();
	}
}
