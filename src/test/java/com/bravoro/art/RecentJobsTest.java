/*
 * Covers the Recent tab's All, Liked and Shared lists and the profile rows that switch to them,
 * logging in through AccountJobsTest's steps. Row titles are read by building each adapter row
 * afresh. The three constants are the stub server's titles for each list in reply order, and every
 * list check waits until rows() equals one of them.
 */
package com.bravoro.art;

import static com.bravoro.art.AccountJobsTest.drag;
import static com.bravoro.art.AccountJobsTest.logIn;
import static com.bravoro.art.AppTestSupport.visibleTexts;
import static com.bravoro.art.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravoro.art.ui.base.MainTabActivity;
import com.bravoro.art.ui.mainfeed.ArticleDetailActivity;
import com.bravoro.art.ui.profile.ProfileActivity;
import com.bravoro.art.ui.recent.RecentActivity;
import com.bravoro.art.ui.recent.RecentAdapter;
import com.bravoro.art.ui.recent.RecentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** J16-J17: the Recent tab's three lists, pull, load more, rows; the profile's liked / shared rows. */
@RunWith(RobolectricTestRunner.class)
public class RecentJobsTest {
	/**
	 * ALL is page one of the All list; page two adds "Harbour at Dawn", as the load-more test
	 * shows.
	 */
	static final List<String> ALL = List.of("Bronze Heron", "Mount Fuji Print", "City Collage", "Lotus Pond Copy");
	static final List<String> LIKED = List.of("Bronze Heron", "City Collage", "Harbour at Dawn");
	static final List<String> SHARED = List.of("Mount Fuji Print", "City Collage");

	@Before
	public void startServer() {
		StubServer.start();
		StubServer.reset();
	}

	private static ListView list(RecentActivity recent) {
		return (ListView) ((ViewGroup) recent.findViewById(R.id.pull_refresh_listview)).getChildAt(0);
	}

	/** The titles of the list's rows, as the user sees them scrolling through (the pull header left out). */
	private static List<String> rows(RecentActivity recent) {
		ListView list = list(recent);
		ListAdapter adapter = list.getAdapter();
		List<String> titles = new ArrayList<>();
		// Starting at the header count skips the pull header; a null convertView builds every row
		// new, so rows off screen are read too.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			titles.add(((TextView) row.findViewById(R.id.recent_item_title)).getText().toString());
		}
		return titles;
	}

	private static Map<String, String> lastHistoryParams() {
		return StubServer.lastParams("article/MyHistoryList");
	}

	private static RecentActivity loggedInRecent(MainTabActivity tabs) {
		// Tab 3 is Recent; logging in from it loads the All list for user 1.
		RecentActivity recent = AppTestSupport.openTab(tabs, 3);
		logIn(recent, "alice", "alice123");
		waitUntil(() -> rows(recent).equals(ALL));
		return recent;
	}

	@Test
	public void j17RecentShowsItsThreeListsAndARowOpensTheArticle() {
		RecentActivity recent = loggedInRecent(AppTestSupport.startApp());
		// Each list asks for page 1 with its own type: All 1, Liked 2, Shared 3.
		assertEquals(Map.of("userid", "1", "page", "1", "type", "1"), lastHistoryParams());
		recent.findViewById(R.id.recent_btn_liked).performClick();
		waitUntil(() -> rows(recent).equals(LIKED));
		assertEquals(Map.of("userid", "1", "page", "1", "type", "2"), lastHistoryParams());
		recent.findViewById(R.id.recent_btn_shared).performClick();
		waitUntil(() -> rows(recent).equals(SHARED));
		assertEquals("3", lastHistoryParams().get("type"));
		recent.findViewById(R.id.recent_btn_all).performClick();
		// Back on All, the rows equal ALL right after the click, with no wait.
		assertEquals(ALL, rows(recent));

		AppTestSupport.idle(100);
		ListView list = list(recent);
		// Position 2 is the second data row, Mount Fuji Print, whose detail id is 103.
		list.performItemClick(AppTestSupport.row(list, 2), 2, 0);
		ArticleDetailActivity detail = AppTestSupport.openNext(recent);
		waitUntil(() -> visibleTexts(detail).contains("Mount Fuji Print"));
		assertEquals("103", StubServer.lastParams("article/DetailInfo").get("detailid"));
	}

	@Test
	@Config(qualifiers = "h200dp")
	public void aPullReloadsPageOneAndLoadMoreAppendsTheNextPage() {
		RecentActivity recent = loggedInRecent(AppTestSupport.startApp());
		AccountJobsTest.pull(recent.findViewById(R.id.pull_refresh_listview));
		// The pull shows "Loading..." at once; its disappearance marks the page 1 reply.
		assertTrue(visibleTexts(recent).contains("Loading..."));
		waitUntil(() -> !visibleTexts(recent).contains("Loading..."));
		assertEquals("1", lastHistoryParams().get("page"));
		assertEquals(ALL, rows(recent));

		// The drag moves y from 100 up past 0 to -160, scrolling the list's end into view, which
		// requests page 2.
		drag(list(recent), 100, 80, 40, 0, -40, -80, -120, -160, -160);  // scroll to the end
		waitUntil(() -> rows(recent).size() == 5);
		assertEquals("2", lastHistoryParams().get("page"));
		List<String> five = new ArrayList<>(ALL);
		five.add("Harbour at Dawn");
		assertEquals(five, rows(recent));
	}

	@Test
	public void eachRowShowsTheTagsOfItsOwnItem() {
		RecentActivity recent = loggedInRecent(AppTestSupport.startApp());
		AppTestSupport.assertRecycledRowShowsOneTagRow(list(recent), R.id.recent_item_tags);
		// Clearing and then adding twice must leave each item showing its own tag, "oil" then
		// "ink".
		recent.adapter.clearItems();  // as a tab shown anew, then a page appended
		recent.adapter.addItems(List.of(tagged("oil")));
		recent.adapter.addItems(List.of(tagged("ink")));
		assertEquals(List.of("oil", "ink"), List.of(tagOf(recent.adapter, 0), tagOf(recent.adapter, 1)));
	}

	private static RecentItem tagged(String tag) {
		RecentItem item = new RecentItem();
		item.getTags().add(tag);
		return item;
	}

	private static String tagOf(RecentAdapter adapter, int position) {
		ViewGroup tags = adapter.getView(position, null, null).findViewById(R.id.recent_item_tags);
		// The tag text is the first child of the first tag row.
		return ((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString();
	}

	@Test
	public void j16ProfileLikedAndSharedRowsOpenRecentOnThatList() {
		MainTabActivity tabs = AppTestSupport.startApp();
		ProfileActivity profile = AppTestSupport.openTab(tabs, 2);
		RecentActivity recent = loggedInRecent(tabs);
		// "Liked: 3" marks the profile's counts as loaded for the logged-in user.
		waitUntil(() -> visibleTexts(profile).contains("Liked: 3"));
		profile.findViewById(R.id.profile_item_liked_layout).performClick();
		// A profile row switches the host to tab 3, then the matching list loads and its button is
		// selected.
		assertEquals(3, tabs.getTabHost().getCurrentTab());
		waitUntil(() -> rows(recent).equals(LIKED));
		assertTrue(recent.findViewById(R.id.recent_btn_liked).isSelected());
		profile.findViewById(R.id.profile_item_shared_layout).performClick();
		waitUntil(() -> rows(recent).equals(SHARED));
		assertTrue(recent.findViewById(R.id.recent_btn_shared).isSelected());
	}
}
