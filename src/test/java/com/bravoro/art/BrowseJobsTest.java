/*
 * Exercises browsing flows end to end against the stub server. Each test starts the app through
 * its splash, opens a tab's activity and drives it with clicks, touch events or picker results. It
 * then checks both the screen and the parameters the server recorded. The server is reset before
 * every test, so request logs and broken routes never carry over. The private steps at the end
 * find views by their position inside the pull-refresh container and the action bar, so they
 * depend on those layouts' child order.
 */
package com.bravoro.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravoro.art.ui.base.MainTabActivity;
import com.bravoro.art.ui.mainfeed.ArtSearchActivity;
import com.bravoro.art.ui.mainfeed.ArticleDetailActivity;
import com.bravoro.art.ui.mainfeed.MainFeedActivity;
import com.bravoro.art.ui.mainfeed.MainFeedArticle;
import com.bravoro.art.ui.more.MoreDetailActivity;
import com.bravoro.art.ui.myart.MyArtActivity;
import com.bravoro.art.ui.setting.SelectChannelActivity;
import com.bravoro.art.ui.view.pulltorefresh.PullRefreshView;

import java.net.URL;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J2-J4, J7-J9, J24 (feed, detail, search form, picker, My Art, more detail) and the reply rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
	private static final String SEARCH = "article/SearchResultList";

	@Before
	public void startServer() {
		StubServer.start();
		StubServer.reset();
	}

	// ---- J2-J4: the feed and the article detail ----

	@Test
	public void feedShowsRowsWithTagsAndCoverImage() {
		MainFeedActivity feed = openFeed(AppTestSupport.startApp());
		List<String> texts = AppTestSupport.visibleTexts(feed);
		// Indexes 2 to 6 skip the two texts that precede the first row and cover its title,
		// author, time and two tags.
		assertEquals(List.of("Harbour at Dawn", "bob", "2024-05-01 10:00", "harbour", "blue"), texts.subList(2, 7));
		assertEquals(5, list(feed).getCount());
		// The first load sends only the page number, as no filter has been saved yet.
		assertEquals(Map.of("page", "1"), StubServer.lastParams(SEARCH));
		// Position 1 is the first data row, since position 0 is the pull header.
		ImageView cover = AppTestSupport.row(list(feed), 1).findViewById(R.id.mainfeed_item_icon);
		// the served 16x16 PNG replaces the 48x48 placeholder
		AppTestSupport.waitUntil(() -> shadowOf(((BitmapDrawable) cover.getDrawable()).getBitmap())
				.getDescription().contains("width 16 and height 16"));
		AppTestSupport.assertRecycledRowShowsOneTagRow(list(feed), R.id.mainfeed_item_tags);
	}

	@Test
	public void pullRefreshesPageOneAndScrollingToTheEndAppendsPageTwo() {
		MainFeedActivity feed = openFeed(AppTestSupport.startApp());
		PullRefreshView pull = feed.findViewById(R.id.pull_refresh_listview);
		// Dragging down from y 10 to 400 starts a refresh that clears the rows at once, leaving
		// only the header (count 1) with a status text shown.
		drag(pull, 10, 400);
		assertEquals(1, list(feed).getCount());
		ViewGroup header = (ViewGroup) pull.getHeaderLayout().getChildAt(0);
		assertTrue(((TextView) header.getChildAt(1)).getText().length() > 0);
		AppTestSupport.waitUntil(() -> list(feed).getCount() == 5);
		// Two requests so far: the first load and the refresh, both for page 1.
		assertEquals(2, StubServer.requests().size());
		assertEquals("1", StubServer.lastParams(SEARCH).get("page"));

		// Upward drags scroll toward the end, at most ten of them, stopping once the action bar
		// progress shows that the page 2 load has begun.
		for (int i = 0; i < 10 && !busy(feed); i++) {
			drag(pull, 350, 10);
		}
		// Page 2 adds two rows, taking the count from 5 to 7.
		AppTestSupport.waitUntil(() -> list(feed).getCount() == 7);
		assertEquals("2", StubServer.lastParams(SEARCH).get("page"));
		assertEquals("Lotus Pond Copy", ((MainFeedArticle) list(feed).getItemAtPosition(6)).getTitle());
		assertFalse(busy(feed));
	}

	@Test
	public void tappingARowOpensItsDetailWithAPagedImageLabel() {
		MainFeedActivity feed = openFeed(AppTestSupport.startApp());
		ListView rows = list(feed);
		rows.performItemClick(AppTestSupport.row(rows, 1), 1, 1);
		ArticleDetailActivity detail = AppTestSupport.openNext(feed);
		TextView label = detail.findViewById(R.id.article_detail_current_page);
		AppTestSupport.waitUntil(() -> label.getText().length() > 0);
		// The tapped row's artwork is requested by its id, 106.
		assertEquals(Map.of("detailid", "106"), StubServer.lastParams("article/DetailInfo"));
		List<String> texts = AppTestSupport.visibleTexts(detail);
		for (String s : List.of("Harbour at Dawn", "bob", "2024-05-01 10:00", "1 / 2", "12",
				"Fishing boats leaving the harbour at first light.", "Bob Marin", "France", "Oil", "$500 - $2,000")) {
			assertTrue(s + " in " + texts, texts.contains(s));
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A left swipe moves the image pager from the first to the second of two images, and the
		// label follows.
		swipeLeft(detail.findViewById(R.id.article_detail_icon_view_pager));
		assertEquals("2 / 2", label.getText().toString());
	}

	// ---- J7, J8: search form and picker ----

	@Test
	public void searchFormSavesTheFilterAndTheFeedReloadsWithIt() {
		MainTabActivity tabs = AppTestSupport.startApp();
		MainFeedActivity feed = openFeed(tabs);
		ArtSearchActivity search = openSearch(feed);
		// The form loads its lists when it starts; picking begins only after the action bar
		// progress is gone.
		AppTestSupport.waitUntil(() -> !busy(search));
		pick(search, R.id.upload_detail_media_layout, "Watercolor");
		assertEquals("Watercolor", text(search, R.id.upload_detail_media_title));
		((EditText) search.findViewById(R.id.upload_detail_tag1)).setText("flower");
		((EditText) search.findViewById(R.id.upload_detail_artist)).setText("Alice");
		search.findViewById(R.id.upload_detail_save_btn).performClick();

		// Saving finishes the form, switches the host to the feed tab (index 1) and makes the feed
		// reload page 1 with the saved filter.
		assertTrue(search.isFinishing());
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		AppTestSupport.waitUntil(() -> StubServer.requests().size() == 3 && list(feed).getCount() == 2);
		assertEquals(Map.of("page", "1", "tags", "flower", "artist", "Alice", "media", "Watercolor"),
				StubServer.lastParams(SEARCH));
		assertTrue(AppTestSupport.visibleTexts(feed).contains("Red Poppies"));
	}

	@Test
	public void pickerLoadsTheListsMarksTheCurrentValueAndReturnsTheTappedOne() {
		MainFeedActivity feed = openFeed(AppTestSupport.startApp());
		// With SelectChannels failing, the form's own list load gets nothing, so the picker later
		// has to fetch the lists itself.
		StubServer.breakRoute("article/SelectChannels", "http");
		ArtSearchActivity search = openSearch(feed);
		AppTestSupport.waitUntil(() -> !busy(search));
		// reset also clears the request log, so the single request checked below is the picker's
		// own load.
		StubServer.reset(); // the server is back; the form's lists never came
		pick(search, R.id.upload_detail_country_layout, "Japan");
		assertEquals(List.of("GET article/SelectChannels"), StubServer.requests());
		assertEquals("Japan", text(search, R.id.upload_detail_country_title));

		search.findViewById(R.id.upload_detail_country_layout).performClick();
		SelectChannelActivity picker = AppTestSupport.openNext(search);
		ListView rows = picker.findViewById(R.id.pull_refresh_listview);
		// idle(0) runs posted work without moving the clock, letting the reopened picker lay out
		// its rows; the request count staying at 1 shows this picker made no new request.
		AppTestSupport.idle(0);
		assertEquals(5, rows.getChildCount());
		for (int i = 0; i < rows.getChildCount(); i++) {
			boolean japan = "Japan".equals(text(rows.getChildAt(i), R.id.select_channel_title));
			assertEquals(japan, rows.getChildAt(i).findViewById(R.id.select_channel_checked).isSelected());
		}
		assertEquals(1, StubServer.requests().size());
	}

	// ---- J9: My Art favourites and search ----

	@Test
	public void myArtRowsToggleAndSearchSendsTheFavourites() {
		MainTabActivity tabs = AppTestSupport.startApp();
		// Tab 0 is My Art, which loads the channel lists on start while its progress shows.
		MyArtActivity myArt = AppTestSupport.openTab(tabs, 0);
		AppTestSupport.waitUntil(() -> !busy(myArt));
		assertTrue(AppTestSupport.visibleTexts(myArt).contains("My Art"));
		MainFeedActivity feed = openFeed(tabs);
		// Sculpture, paint, edition, then paint again: the second tap turns paint back off,
		// leaving Sculpture and Edition selected.
		for (int row : new int[] {R.id.myart_item_sculpture_layout, R.id.myart_item_paint_layout,
				R.id.myart_item_edition_layout, R.id.myart_item_paint_layout}) {
			myArt.findViewById(row).performClick();
		}
		assertTrue(myArt.findViewById(R.id.myart_item_sculpture_fav).isSelected());
		assertFalse(myArt.findViewById(R.id.myart_item_paint_fav).isSelected());
		myArt.findViewById(R.id.myart_search_btn).performClick();

		assertEquals(1, tabs.getTabHost().getCurrentTab());
		AppTestSupport.waitUntil(() -> StubServer.requests().size() == 3 && list(feed).getCount() == 3);
		assertEquals("GET article/SelectChannels", StubServer.requests().get(0));
		// The selected favourites are sent as one value joined by "|", Edition before Sculpture.
		assertEquals(Map.of("page", "1", "MySelectArt", "Edition|Sculpture"), StubServer.lastParams(SEARCH));
		assertEquals("Bronze Heron", ((MainFeedArticle) list(feed).getItemAtPosition(1)).getTitle());
	}

	// ---- J24: more detail ----

	@Test
	public void moreDetailRequestsItsPageTypeUnderItsTitle() {
		Intent intent = new Intent().setClassName("com.bravoro.art", MoreDetailActivity.class.getName())
				.putExtra("intent_more_url", "faq").putExtra("intent_more_title", "FAQ");
		MoreDetailActivity more = Robolectric.buildActivity(MoreDetailActivity.class, intent).setup().get();
		// The latest dialog closing marks the page's reply as handled.
		AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Map.of("type", "faq"), StubServer.lastParams("article/More"));
		assertTrue(AppTestSupport.visibleTexts(more).contains("FAQ"));
	}

	// ---- rules: failure replies, format errors, failed requests ----

	@Test
	public void aFailureReplyShowsItsMessage() throws Exception {
		MainFeedActivity feed = openFeed(AppTestSupport.startApp());
		ListView rows = list(feed);
		rows.performItemClick(AppTestSupport.row(rows, 1), 1, 1);
		// meanwhile the owner deletes the artwork
		new URL("http://api.service.example/app/index.php?r=appv1/article/MyUploadDel&productid=106&userid=2")
				.openStream().close();
		ArticleDetailActivity detail = AppTestSupport.openNext(feed);
		AppTestSupport.waitUntil(() -> toast() != null);
		// The reply's own message is toasted, the title stays empty and the dialog still closes.
		assertEquals("No such artwork: 106", toast());
		assertEquals("", text(detail, R.id.article_detail_title));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aReplyMissingAFieldShowsTheFormatTipAndChangesNothing() {
		// Breaking the search route with "data" makes its reply lack a field; openFeed's wait is
		// skipped because no rows ever arrive.
		StubServer.breakRoute(SEARCH, "data");
		MainFeedActivity feed = AppTestSupport.openTab(AppTestSupport.startApp(), 1);
		AppTestSupport.waitUntil(() -> toast() != null);
		assertEquals(feed.getString(R.string.net_data_data_format_error), toast());
		// Count 1 is the pull header alone, so no rows were added.
		assertEquals(1, list(feed).getCount());
	}

	@Test
	public void aFailedRequestEndsTheActionBarProgress() {
		// A failed request must still hide the progress indicator, or the wait below times out,
		// and must toast the get-error text.
		StubServer.breakRoute("article/SelectChannels", "http");
		MyArtActivity myArt = AppTestSupport.openTab(AppTestSupport.startApp(), 0);
		AppTestSupport.waitUntil(() -> !busy(myArt));
		assertEquals(myArt.getString(R.string.net_data_get_error), toast());
	}

	// ---- steps ----

	private static MainFeedActivity openFeed(MainTabActivity tabs) {
		MainFeedActivity feed = AppTestSupport.openTab(tabs, 1);
		// A last visible position of at least 1 means the first data row below the header has been
		// laid out.
		AppTestSupport.waitUntil(() -> list(feed).getLastVisiblePosition() >= 1);
		return feed;
	}

	/** The feed's search action: the first action added to its action bar. */
	private static ArtSearchActivity openSearch(MainFeedActivity feed) {
		((ViewGroup) feed.findViewById(R.id.actionbar)).getChildAt(3).performClick();
		return AppTestSupport.openNext(feed);
	}

	/** Taps a picker row of the form, taps the value in the picker and hands its result back. */
	private static SelectChannelActivity pick(Activity form, int rowId, String value) {
		form.findViewById(rowId).performClick();
		// peek leaves the started activity in place for openNext, and receiveResult later needs
		// this same request intent to route the result back to the form.
		Intent started = shadowOf(form).peekNextStartedActivityForResult().intent;
		SelectChannelActivity picker = AppTestSupport.openNext(form);
		ListView rows = picker.findViewById(R.id.pull_refresh_listview);
		AppTestSupport.waitUntil(() -> rows.getChildCount() > 0);
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Every row whose title equals the value is clicked; a value not in the list clicks
			// nothing, and the finishing check then fails.
			if (value.equals(text(rows.getChildAt(i), R.id.select_channel_title))) {
				rows.performItemClick(rows.getChildAt(i), i, i);
			}
		}
		assertTrue(picker.isFinishing());
		shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return picker;
	}

	private static ListView list(Activity activity) {
		return (ListView) ((ViewGroup) activity.findViewById(R.id.pull_refresh_listview)).getChildAt(0);
	}

	/** The action bar's progress indicator (its last child) is showing. */
	private static boolean busy(Activity activity) {
		ViewGroup bar = activity.findViewById(R.id.actionbar);
		// The progress indicator is taken to be the bar's last child, so a view added after it
		// would break this check.
		return bar.getChildAt(bar.getChildCount() - 1).getVisibility() == View.VISIBLE;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String toast() {
		// Null until some toast has been shown.
		return ShadowToast.getLatestToast() == null ? null
				: text(ShadowToast.getLatestToast().getView(), R.id.toast_text);
	}

	/** A vertical finger drag over the view, in ten moves. */
	private static void drag(View view, float fromY, float toY) {
		// All events share down time t; moves come 20 ms apart and the up at t+220, while y
		// advances in tenths, e.g. 10 to 400 passes 49, 88 and so on up to 400.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private static void swipeLeft(View view) {
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		// Down near the right edge, one move to the middle, up near the left edge within 100 ms: a
		// fast leftward swipe across the pager.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y, 0));
	}
}
