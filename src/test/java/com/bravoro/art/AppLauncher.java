/*
 * Runs the app once under Robolectric to print what it shows, checking nothing. It starts the stub
 * server and follows the splash to the tabs. It then switches to the tab given by the "tab"
 * property (default 0) and prints the tab titles. Last, it opens the current tab and prints its
 * texts once replies have had time to arrive.
 */
package com.bravoro.art;

import android.app.Activity;

import com.bravoro.art.ui.base.MainTabActivity;
import com.bravoro.art.ui.base.TabEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * README's start command: launches the app under Robolectric against the stub server, follows the
 * splash screen to the main tabs, opens the current tab's activity and prints what the screens show.
 * Run with -Dtab=N to open another tab first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() {
		StubServer.start();
		MainTabActivity tabs = AppTestSupport.startApp();
		tabs.selectTab(Integer.parseInt(System.getProperty("tab", "0")));
		StringBuilder titles = new StringBuilder();
		for (Object entry : tabs.tabItems) {
			titles.append(" [").append(((TabEntry) entry).getTitle()).append(']');
		}
		System.out.println("== MainTabActivity tabs:" + titles + ", current " + tabs.getTabHost().getCurrentTab());
		Activity tab = AppTestSupport.openTab(tabs, tabs.getTabHost().getCurrentTab());
		AppTestSupport.idle(3000);
		// Real sleeps between looper rounds give background request threads wall time to post
		// back; an interrupt only ends the wait early.
		for (int i = 0; i < 20; i++) {
			AppTestSupport.idle(100);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
		}
		System.out.println("== " + tab.getClass().getSimpleName() + ": " + AppTestSupport.visibleTexts(tab));
	}
}
