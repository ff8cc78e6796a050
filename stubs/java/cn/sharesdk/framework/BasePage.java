// Stand-in for the share SDK (a share service that can't be had here): the base of a page shown
// over an Activity. It only holds the context, runs the onCreate/onShow/finish lifecycle the
// project's edit pages use, passes a result set with setResult(...) to the listener page on
// finish, and keeps a list of showing pages a test can read. It draws nothing and decides nothing.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BasePage {
	private static final List<BasePage> SHOWING = new ArrayList<BasePage>();

	private Context context;
	private Intent intent;
	private BasePage resultListener;
	private HashMap result;
	private boolean finished;

	/** Shows the page over the given context; resultListener (may be null) gets onResult on finish. */
	public void show(Context context, Intent intent, BasePage resultListener) {
		this.context = context;
		this.intent = intent;
		this.resultListener = resultListener;
		this.result = null;
		this.finished = false;
		synchronized (SHOWING) {
			SHOWING.add(this);
		}
		onCreate(context, intent);
		if (!finished) {
			onShow();
		}
	}

	public void onCreate(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	public void onShow() {
	}

	/** Called on a listener page with the result of the page it listens to. */
	public void onResult(HashMap data) {
	}

	/** Back key closes the page unless onBackPressed() consumes it. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!onBackPressed()) {
				finish();
			}
			return true;
		}
		return false;
	}

	/** @return true if the back press was consumed and the page stays. */
	public boolean onBackPressed() {
		return false;
	}

	/** Closes the page; a result set before is handed to the listener page. */
	public void finish() {
		if (finished) {
			return;
		}
		finished = true;
		synchronized (SHOWING) {
			SHOWING.remove(this);
		}
		BasePage listener = resultListener;
		HashMap res = result;
		resultListener = null;
		if (listener != null && res != null) {
			listener.onResult(res);
		}
	}

	public Context getContext() {
		return context;
	}

	public Intent getIntent() {
		return intent;
	}

	/** The result given to the listener page when this page finishes (set by whoever drives the page). */
	public void setResult(HashMap result) {
		this.result = result;
	}

	public boolean isFinished() {
		return finished;
	}

	/** Pages shown and not yet finished, oldest first (for tests). */
	public static List<BasePage> getShowingPages() {
		synchronized (SHOWING) {
			return new ArrayList<BasePage>(SHOWING);
		}
	}
}
