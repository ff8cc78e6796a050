package com.bravoro.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bravoro.art.ui.base.MainTabActivity;
import com.bravoro.art.ui.myart.MyArtActivity;
import com.bravoro.art.ui.view.TabIndicatorWidget;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J1: start the app, the five tabs, the sliding indicator and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Test
	public void splashOpensTheFiveMainTabs() {
		MainTabActivity tabs = AppTestSupport.startApp();
		List<String> titles = List.of("My Art", "Feed", "Profile", "Recent", "More");
		for (int i = 0; i < titles.size(); i++) {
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
		assertTrue(indicator.getWidth() > 0);
		tabs.selectTab(2);
		AppTestSupport.idle(500);
		assertEquals(2, bar.getCurrentPosition());
		assertEquals(2 * indicator.getWidth(), indicator.getLeft());
		assertEquals(2, tabs.getTabHost().getCurrentTab());
	}

	@Test
	public void backOnATabAsksBeforeExiting() {
		MainTabActivity tabs = AppTestSupport.startApp();
		MyArtActivity myArt = AppTestSupport.openTab(tabs, 0);
		myArt.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppTestSupport.idle(0);
		assertFalse(dialog.isShowing());
		assertFalse(myArt.isFinishing());

		myArt.onBackPressed();
		AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle(0);
		assertTrue(myArt.isFinishing());
	}
}
