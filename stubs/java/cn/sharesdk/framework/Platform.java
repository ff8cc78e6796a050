// Stand-in for the share SDK (a share service that can't be had here): a share target. It sends
// nothing anywhere and reports no result; share(...) only records the parameters it is handed in
// a static last-shared record that a test can read.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	private static HashMap lastShared;
	private static Platform lastSharedPlatform;

	private final String name;
	private final boolean clientValid;

	/**
	 * @param name        the platform name
	 * @param clientValid whether the platform's own client app is taken to be on the device
	 */
	public Platform(String name, boolean clientValid) {
		this.name = name;
		this.clientValid = clientValid;
	}

	public String getName() {
		return name;
	}

	public boolean isClientValid() {
		return clientValid;
	}

	/** Receives the share parameters: records a copy and returns. */
	public void share(HashMap params) {
		synchronized (Platform.class) {
			lastShared = params == null ? new HashMap() : new HashMap(params);
			lastSharedPlatform = this;
		}
	}

	/** Parameters of the latest share on any platform, or null. */
	public static synchronized HashMap getLastShared() {
		return lastShared;
	}

	public static synchronized Platform getLastSharedPlatform() {
		return lastSharedPlatform;
	}

	public static synchronized void clearLastShared() {
		lastShared = null;
		lastSharedPlatform = null;
	}
}
