// Stand-in for the share SDK (a share service that can't be had here): the base of a page shown
// over an Activity. It only holds the context, runs the onCreate/onShow/finish lifecycle the
// project's edit pages use. It draws nothing itself, decides nothing and hands no result to the
// listener page (nothing here sets one).
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.HashMap;

public class BasePage {
	private Context context;
	private boolean finished;

	/** Shows the page over the given context; resultListener is accepted and not called. */
	public void show(Context context, Intent intent, BasePage resultListener) {
		this.context = context;
		this.finished = false;
		onCreate(context, intent);
		if (!finished) {
			onShow();
		}
	}

	public void onCreate(Context context, Intent intent) {
		this.context = context;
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

	/** Closes the page. */
	public void finish() {
		if (finished) {
			return;
		}
		finished = true;
	}

	public Context getContext() {
		return context;
	}

	public boolean isFinished() {
		return finished;
	}
}
