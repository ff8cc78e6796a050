/*
 * Hosts the app's five main screens as tabs and keeps a TabIndicatorWidget in step with the
 * selected one. onPrepareTabs fills tabItems and finds the indicator. Tab count, labels, icons and
 * intents are all read from that list by position, so onPrepareTabs must run before them. The
 * selected position survives recreation through the saved state, and onCreate registers the
 * activity in MyApplication.
 */
package com.bravoro.art.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoro.art.R;
import com.bravoro.art.ui.mainfeed.MainFeedActivity;
import com.bravoro.art.ui.more.MoreActivity;
import com.bravoro.art.ui.myart.MyArtActivity;
import com.bravoro.art.ui.profile.ProfileActivity;
import com.bravoro.art.ui.recent.RecentActivity;
import com.bravoro.art.ui.view.TabIndicatorWidget;

import java.util.ArrayList;
import java.util.List;

public class MainTabActivity extends BaseTabActivity {

	/**
	 * Positions 0 to 4 are my art, main feed, profile, recent and more, in the order added below.
	 */
	public List tabItems;

	private TabIndicatorWidget indicatorBar;

	@Override
	protected final String getTabTitle(int position) {
		// Position 2 gives the string 2, the kind of numeric text onTabSelected parses back into
		// an indicator position.
		return String.valueOf(position);
	}

	@Override
	protected final void onPrepareTabs() {
		
		String myartTile = this.getResources().getString(R.string.tab_menu_title_myart);
		TabEntry tabFirst = new TabEntry(
				myartTile, 
				R.drawable.icon_menu_myart_selector,
				new Intent(this, MyArtActivity.class));

		String feedTile = this.getResources().getString(R.string.tab_menu_title_mainfeed);
		TabEntry tabSecond = new TabEntry(
				feedTile,
				R.drawable.icon_menu_main_feed_selector, 
				new Intent(this, MainFeedActivity.class));

		String profileTitle = this.getResources().getString(R.string.tab_menu_title_profile);
		TabEntry tabThird = new TabEntry(
				profileTitle,
				R.drawable.icon_menu_profile_selector, 
				new Intent(this, ProfileActivity.class));

		String recentTitle = this.getResources().getString(R.string.tab_menu_title_recent);
		TabEntry tabFourth = new TabEntry(
				recentTitle,
				R.drawable.icon_menu_recent_selector, 
				new Intent(this, RecentActivity.class));

		String moreTitle = this.getResources().getString(R.string.tab_menu_title_more);
		TabEntry tabFifth = new TabEntry(
				moreTitle,
				R.drawable.icon_menu_more_selector, 
				new Intent(this, MoreActivity.class));

		tabItems = new ArrayList();
		this.tabItems.add(tabFirst);
		this.tabItems.add(tabSecond);
		this.tabItems.add(tabThird);
		this.tabItems.add(tabFourth);
		this.tabItems.add(tabFifth);

		this.indicatorBar = ((TabIndicatorWidget) findViewById(R.id.tab_indicator_bar));

		getLayoutInflater();
	}

	@Override
	protected final void bindTabIcon(ImageView imageView, TextView textView,
			int position) {
		textView.setPadding(3, 3, 3, 3);
		// Title and icon come from the entry at the same position as the tab views being bound.
		textView.setText(((TabEntry) this.tabItems.get(position)).getTitle());
		int resId = ((TabEntry) this.tabItems.get(position)).getIconRes();
		imageView.setImageResource(resId);
	}

	@Override
	protected final void onTabSelected(String tabId) {
		try {
			// For example, 3 moves the indicator to position 3; an id that is not a whole number
			// is ignored, and the indicator stays where it is.
			this.indicatorBar.setCurrentPosition(Integer.parseInt(tabId));
		} catch (NumberFormatException e) {
		}
	}

	@Override
	protected final int getTabCount() {
		// tabItems is null until onPrepareTabs creates it, so this counts only the entries added
		// there.
		return this.tabItems.size();
	}

	@Override
	protected final Intent createTabIntent(int position) {
		return ((TabEntry) this.tabItems.get(position)).getIntent();
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		int i = 0;
		if (paramBundle != null) {
			// Restores the tab saved by onSaveInstanceState; a fresh start selects position 0.
			i = paramBundle.getInt("indicator_tab_index", 0);
		}
		selectTab(i);
		
		MyApplication application = (MyApplication) this.getApplication();
		// Lets other code reach the tab host through the application object; the field stays null
		// until this line runs.
		application.mainTabActivity = this;
	}

	@Override
	protected void onSaveInstanceState(Bundle paramBundle) {
		// Saved under the same key that onCreate reads back.
		paramBundle.putInt("indicator_tab_index",
				this.indicatorBar.getCurrentPosition());
		super.onSaveInstanceState(paramBundle);
	}
}
