// Stand-in for the share SDK (a share service that can't be had here): the usage tracker. It sends
// nothing; report(...) only records the event codes so a test can read them.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.List;

public final class Tracker {
	private static final List<Integer> EVENTS = new ArrayList<Integer>();

	private Tracker() {
	}

	public static synchronized void report(int event, Object data) {
		EVENTS.add(event);
	}

	/** Event codes reported so far, oldest first. */
	public static synchronized List<Integer> getReports() {
		return new ArrayList<Integer>(EVENTS);
	}

	public static synchronized void clear() {
		EVENTS.clear();
	}
}
