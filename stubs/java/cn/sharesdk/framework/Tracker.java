// Stand-in for the share SDK (a share service that can't be had here): the usage tracker. It sends
// and keeps nothing.
package cn.sharesdk.framework;

public final class Tracker {
	private Tracker() {
	}

	public static void report(int event, Object data) {
	}
}
