/*
 * Collects the steps the tests share: a looper clock helper that every wait builds on, startApp,
 * openTab and openNext, which build activities from intents the app itself produced, and readers
 * for list rows and on-screen text. Robolectric's main looper runs posted work only when idle is
 * called. Waiting therefore alternates looper rounds with real sleeps, so that background threads
 * can deliver their results.
 */
package com.bravoro.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravoro.art.ui.base.MainTabActivity;
import com.bravoro.art.ui.base.TabEntry;
import com.bravoro.art.ui.setting.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Shared steps of the tests and of the launcher: start the app as a user does, wait for replies, read the screen. */
public final class AppTestSupport {
	private AppTestSupport() {
	}

	/** Runs what the main looper has due, with the clock moved on by the given time. */
	public static void idle(long millis) {
		// idleFor also moves the shadow clock, so delayed posts falling due within the window run
		// too.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Waits for background work (HTTP, AsyncTask) to post back until the condition holds; the
	 * clock moves on a little each round so that layout passes run too.
	 */
	public static void waitUntil(BooleanSupplier condition) {
		// The 15 second deadline is wall time rather than looper time, because the awaited work
		// runs on real threads.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Each round first runs due posts and moves the clock 10 ms, then checks, so even a
			// condition already true costs one round.
			idle(10);
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Launches the splash screen and follows it to the main tabs. */
	public static MainTabActivity startApp() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Two seconds of looper time let the splash's delayed start of the next activity fire
		// before its intent is read.
		idle(2000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
	}

	/** Builds the tab's activity from the tab's own intent, as the tab host would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T openTab(MainTabActivity tabs, int index) {
		// The tab intent's component names the activity class, which is loaded by name; a mismatch
		// with the caller's T only shows as a ClassCastException at the assignment.
		Intent intent = ((TabEntry) tabs.tabItems.get(index)).getIntent();
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Builds the activity the given one started last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T openNext(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The row view of a list position; the list may start at its first row with the header above it. */
	public static View row(ListView list, int position) {
		// getChildAt takes on-screen indexes, so subtracting the first visible position maps an
		// adapter position (headers included) to its child; a position scrolled off screen gives
		// null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/**
	 * Binds the row of the list's first item to its second item while another row still holds
	 * that item's tag row: the recycled row then holds that tag row alone.
	 */
	public static void assertRecycledRowShowsOneTagRow(ListView list, int tagsId) {
		ListAdapter adapter = list.getAdapter();
		int first = list.getHeaderViewsCount();
		// Both rows are built fresh first, then the first item's row is passed back as convertView
		// for the second item. The second item's tag row view must end up in it, with nothing left
		// from the first item.
		View recycled = adapter.getView(first, null, list);
		View other = adapter.getView(first + 1, null, list);
		View tagRow = ((ViewGroup) other.findViewById(tagsId)).getChildAt(0);
		ViewGroup tags = adapter.getView(first + 1, recycled, list).findViewById(tagsId);
		assertEquals(1, tags.getChildCount());
		assertSame(tagRow, tags.getChildAt(0));
	}

	/** The texts a user sees on the activity's screen, in view order. */
	public static List<String> visibleTexts(Activity activity) {
		List<String> texts = new ArrayList<>();
		collectTexts(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collectTexts(View view, List<String> texts) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Texts are trimmed and blank ones dropped; the order is a depth-first walk in child
			// order.
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty()) {
				texts.add(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
