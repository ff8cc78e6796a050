/*
 * Builds a TabActivity's tabs once, in onCreate, from callbacks its subclasses supply. onCreate
 * sets the layout, installs a TabChangeDispatcher as the TabHost's change listener and runs
 * onPrepareTabs. Then, for each position from 0 to getTabCount()-1, it inflates an indicator, lets
 * bindTabIcon fill it and adds a tab tagged with getTabTitle that holds createTabIntent. selectTab
 * later switches tabs by that same position.
 */
package com.bravoro.art.ui.base;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bravoro.art.R;

/**
 * Base for a TabActivity whose tabs are all built once in onCreate from the abstract callbacks
 * below. Subclasses supply the count, titles, indicator views and content intents.
 */
public abstract class BaseTabActivity extends TabActivity {
    /**
     * Called once per position, after bindTabIcon has filled that tab's indicator.
     */
    protected abstract String getTabTitle(int position);

    /**
     * Called before the tabs are created.
     */
    protected void onPrepareTabs() {
    }

    /**
     * The returned intent is the tab's content, so TabHost starts that activity when the tab is
     * shown.
     */
    protected abstract Intent createTabIntent(int position);

    /**
     * Read once, after onPrepareTabs; zero adds no tabs.
     */
    protected abstract int getTabCount();

    /**
     * Gets the title and icon views of the indicator just inflated for this position; whatever is
     * set on them is what the tab strip shows.
     */
    protected abstract void bindTabIcon(ImageView icon, TextView title,
                                        int position);

    /**
     * The position is the index in the order the tabs were added in onCreate.
     */
    public final void selectTab(int position) {
        // Needs onCreate to have run, since tabHost is assigned there.
        tabHost.setCurrentTab(position);
    }

    protected abstract void onTabSelected(String titleId);

    private TabHost tabHost;
    private TabWidget tabWidget;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the TabHost that getTabHost looks up, which for a TabActivity is
        // the view with id android.R.id.tabhost.
        setContentView(R.layout.activity_main_tab);

        inflater = getLayoutInflater();
        tabHost = getTabHost();

        // The listener is set before any tab is added. TabHost selects the first tab when it is
        // added, so that first selection already reaches onTabSelected.
        tabHost.setOnTabChangedListener(new TabChangeDispatcher(this));
        tabWidget = getTabWidget();
        // No strip is drawn under the indicators; each tab shows only its inflated layout.
        tabWidget.setStripEnabled(false);
        // This runs after the host and widget exist but before getTabCount and the per-tab
        // callbacks, so subclasses can set up state those callbacks read.
        onPrepareTabs();

        for (int i = 0, count = getTabCount(); i < count; i++) {
            // A new view for every tab, inflated without a parent because setIndicator and addTab
            // place it in the tab widget.
            View inflateView = inflater
                    .inflate(R.layout.tab_main_item_icon_layout, null);
            TextView titleView = (TextView) inflateView
                    .findViewById(R.id.tab_icon_title);
            ImageView iconView = (ImageView) inflateView
                    .findViewById(R.id.tab_icon_imge);
            bindTabIcon(iconView, titleView, i);

            // The title also serves as the tab id, so titles must differ between tabs.
            // onTabSelected receives this string, not the position.
            String titleId = getTabTitle(i);
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(titleId);
            tabSpec.setIndicator(inflateView);
            tabSpec.setContent(createTabIntent(i));

            tabHost.addTab(tabSpec);
        }
    }
}
