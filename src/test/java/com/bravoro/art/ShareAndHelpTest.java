/*
 * Checks three actions: the detail's email button building a chooser intent, the share dialog
 * handing fixed parameters to the chosen platform, and each More row opening a web page for its
 * type. Platform's record of the last share is cleared before each test, so a share from an
 * earlier test cannot satisfy the checks.
 */
package com.bravoro.art;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravoro.art.ui.base.CommWebActivity;
import com.bravoro.art.ui.mainfeed.ArticleDetailActivity;
import com.bravoro.art.ui.mainfeed.MainFeedActivity;
import com.bravoro.art.ui.more.MoreActivity;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J5 email the author, J6 share an article, J23 the More tab's help pages. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndHelpTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Platform.clearLastShared();
	}

	/** Opens the feed tab and taps its first row (the seed's newest artwork), as a user does. */
	private static ArticleDetailActivity openFirstArticle() {
		MainFeedActivity feed = AppTestSupport.openTab(AppTestSupport.startApp(), 1);
		// The list is found by its type among the container's children rather than by index.
		ListView list = findList((ViewGroup) feed.findViewById(R.id.pull_refresh_listview));
		// The first data row below the pull header is tapped once laid out, and the detail counts
		// as ready when its title text is set.
		AppTestSupport.waitUntil(() -> list.getLastVisiblePosition() >= 1);
		list.performItemClick(AppTestSupport.row(list, 1), 1, list.getItemIdAtPosition(1));
		ArticleDetailActivity detail = AppTestSupport.openNext(feed);
		TextView title = detail.findViewById(R.id.article_detail_title);
		AppTestSupport.waitUntil(() -> title.getText().length() > 0);
		return detail;
	}

	private static ListView findList(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof ListView) {
				return (ListView) group.getChildAt(i);
			}
		}
		throw new AssertionError("no list in " + group);
	}

	@Test
	public void emailButtonAddressesTheAuthorWithTheTitle() {
		ArticleDetailActivity detail = openFirstArticle();
		detail.findViewById(R.id.article_detail_rec_email).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The inner ACTION_SEND carries the author's address as a one-element array and the
		// article title as the subject.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] {"bob@mail.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Harbour at Dawn", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareHandsTheParametersToTheChosenPlatform() {
		ArticleDetailActivity detail = openFirstArticle();
		detail.findViewById(R.id.article_detail_share).performClick();
		Dialog platforms = ShadowDialog.getLatestDialog();
		assertTrue(platforms.isShowing());
		// The dialog's content holds one container whose children are the platform buttons: Email
		// at 0, ShortMessage at 1.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) platforms.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Email", ((TextView) buttons.getChildAt(0)).getText().toString());
		assertEquals("ShortMessage", ((TextView) buttons.getChildAt(1)).getText().toString());
		buttons.getChildAt(1).performClick();

		assertEquals("ShortMessage", Platform.getLastSharedPlatform().getName());
		// None of the shared parameters come from the opened article; the title is "Share", not
		// the artwork's title.
		HashMap shared = Platform.getLastShared();
		assertEquals("ShortMessage", shared.get("platform"));
		assertEquals("Share", shared.get("title"));
		assertEquals("http://sharesdk.cn", shared.get("titleUrl"));
		assertEquals("http://sharesdk.cn", shared.get("url"));
		assertEquals("我是分享文本", shared.get("text"));
		assertEquals("我是测试评论文本", shared.get("comment"));
		assertEquals("Art", shared.get("site"));
		// Tapping a platform also closes the dialog.
		assertFalse(platforms.isShowing());
	}

	@Test
	public void moreRowsOpenTheirHelpPages() {
		MoreActivity more = AppTestSupport.openTab(AppTestSupport.startApp(), 4);
		// The arrays line up by index (row, page type in the URL, title in the bar); the Terms row
		// asks for type "selling".
		int[] rows = {R.id.more_item_about, R.id.more_item_terms, R.id.more_item_faq, R.id.more_item_feedback};
		String[] types = {"about", "selling", "faq", "feedback"};
		String[] titles = {"About", "Terms", "FAQ", "Feedback"};
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			CommWebActivity web = AppTestSupport.openNext(more);
			ViewGroup bar = web.findViewById(R.id.actionbar);
			assertEquals(titles[i], ((TextView) bar.getChildAt(2)).getText().toString());
			WebView page = web.findViewById(R.id.common_webview);
			String url = "http://www.gallery.example/app/index.php?r=appv1/article/More&type=" + types[i];
			assertEquals(url, shadowOf(page).getLastLoadedUrl());

			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			// Robolectric loads no page, so the client's onPageFinished is called by hand, and
			// that call is what dismisses the loading dialog.
			shadowOf(page).getWebViewClient().onPageFinished(page, url);
			assertFalse(loading.isShowing());

			// Child 1 of the bar is the back button; tapping it finishes the web activity, so the
			// next row is clicked from More again.
			View back = bar.getChildAt(1);
			assertEquals(View.VISIBLE, back.getVisibility());
			back.performClick();
			assertTrue(web.isFinishing());
		}
	}
}
