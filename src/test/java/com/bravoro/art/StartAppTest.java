/*
 * Robolectric tests that start the app with AppTestSupport.startApp and check the tab host it
 * opens on: the five tab titles with the first tab selected, the indicator bar following a
 * selected tab, and the exit dialog that Back raises on a tab's activity. One test instead calls
 * the Util helpers on the application context. It covers saved-setting defaults, cache expiry and
 * cache-file reads. Each test starts the app itself, so no test relies on another's state.
 */
package com.bravoro.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.compat.Util;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bravoro.art.ui.base.MainTabActivity;
import com.bravoro.art.ui.myart.MyArtActivity;
import com.bravoro.art.ui.view.TabIndicatorWidget;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;

/** J1: start the app, the five tabs, the sliding indicator, the exit dialog, and the saved settings and cache it reads. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Test
	public void splashOpensTheFiveMainTabs() {
		MainTabActivity tabs = AppTestSupport.startApp();
		List<String> titles = List.of("My Art", "Feed", "Profile", "Recent", "More");
		for (int i = 0; i < titles.size(); i++) {
			// Tabs are registered with their index as a string tag, so tag "0" is My Art and tag
			// "4" is More.
			TabHost.TabSpec spec = shadowOf(tabs.getTabHost()).getSpecByTag(String.valueOf(i));
			TextView title = shadowOf(spec).getIndicatorAsView().findViewById(R.id.tab_icon_title);
			assertEquals(titles.get(i), title.getText().toString());
		}
		assertEquals(0, tabs.getTabHost().getCurrentTab());
	}

	@Test
	public void selectingATabSlidesTheIndicatorToIt() {
		MainTabActivity tabs = AppTestSupport.startApp();
		TabIndicatorWidget bar = tabs.findViewById(R.id.tab_indicator_bar);
		ImageView indicator = (ImageView) bar.getChildAt(0);
		// A positive width shows that layout has run; at width 0 the later check of left against 2
		// × width would pass as 0 == 0 without any slide.
		assertTrue(indicator.getWidth() > 0);
		tabs.selectTab(2);
		AppTestSupport.idle(500);
		assertEquals(2, bar.getCurrentPosition());
		// The indicator moves by whole indicator widths: at 90 px wide, tab 2 puts its left edge
		// at 180.
		assertEquals(2 * indicator.getWidth(), indicator.getLeft());
		assertEquals(2, tabs.getTabHost().getCurrentTab());
	}

	@Test
	public void savedSettingsAndCacheReadsFollowTheCallersValues() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		assertEquals(5, Util.getInt(app, "never saved", 5));
		assertEquals(7L, Util.getLong(app, "never saved", 7L));
		long now = ShadowSystem.currentTimeMillis();  // the clock the app's code reads here
		// A time equal to the current clock is still within the allowance of 10.
		assertFalse(Util.isExpired(now, 10));
		assertTrue(Util.isExpired(now - 20 * 60 * 1000, 10));  // saved 20 minutes ago, 10 allowed
		assertEquals("", Util.readCacheFile(app, "feed/page"));  // nothing cached yet
		Files.writeString(new File(app.getCacheDir(), "feed/page").toPath(), "{}");
		assertEquals("{}", Util.readCacheFile(app, "feed/page"));
	}

	@Test
	public void backOnATabAsksBeforeExiting() {
		MainTabActivity tabs = AppTestSupport.startApp();
		MyArtActivity myArt = AppTestSupport.openTab(tabs, 0);
		myArt.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The negative button only dismisses: the dialog closes and the activity is not finishing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppTestSupport.idle(0);
		assertFalse(dialog.isShowing());
		assertFalse(myArt.isFinishing());

		myArt.onBackPressed();
		// A second Back shows a new dialog, so it is fetched again rather than reusing the
		// dismissed one.
		AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle(0);
		assertTrue(myArt.isFinishing());
	}
}
