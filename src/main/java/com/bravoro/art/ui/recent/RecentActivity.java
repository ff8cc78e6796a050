/*
 * Shows a logged-in user's recent article history in three tabs (all, liked, shared) on one
 * pull-to-refresh list. A tab switch refills the shared adapter from the cached RecentPage and
 * sends a request only when that tab's cache is empty. requestRecentList sends the tab type and
 * page, parseResponse turns the reply into a RecentPage, and onDataReceived merges it into the
 * cache and redraws. currentType and refreshing are shared with the receiver, refresh listener and
 * response handlers, so both must be set before a request goes out.
 */
package com.bravoro.art.ui.recent;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.MyApplication;
import com.bravoro.art.ui.base.ResultData;
import com.bravoro.art.ui.base.TabEntry;
import com.bravoro.art.ui.setting.LoginActivity;
import com.bravoro.art.ui.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Long-lived cache for all three tabs; each response is parsed into a fresh RecentPage and
     * merged here, so switching tabs keeps already loaded pages.
     */
    private RecentPage pageData = new RecentPage();
    private PullToRefreshListView listView;
    public RecentAdapter adapter;
    private ActionBar actionBar;
    private Button allButton;
    private Button likedButton;
    private Button sharedButton;
    /**
     * Read by parseRecentPage and onDataReceived when the response arrives, not when the request
     * was sent, to pick the tab the data belongs to; RecentReceiver also writes it.
     */
    int currentType = 1;//1:all 2:liked 3:shared
    /**
     * True only between a pull-down refresh and its response or failure; it makes
     * requestRecentList ask for page 1 and onDataReceived replace the cache instead of appending.
     */
    boolean refreshing = false;
    View unloginView;
    View recentLayout;
    
    //broadcast
    private BroadcastReceiver loginReceiver = new RecentReceiver(this);
    
    /**
     * Builds a RecentPage holding one tab's items and page number, chosen by currentType; the
     * other tabs keep their empty defaults. A missing key, in the page fields or in any single
     * item, throws and makes the whole result null, dropping the items already parsed.
     */
    private RecentPage parseRecentPage(JSONObject json) {
        RecentPage data= new RecentPage();
        try {
            int total = json.getInt("totalPage");
            int currentPage = json.getInt("currentPage");
            JSONArray recentArticles = json.getJSONArray("recentViewList");
            List<RecentItem> tmpList = new ArrayList<RecentItem>();
            for (int i = 0; i < recentArticles.length(); i++) {
                JSONObject arrObj = recentArticles.getJSONObject(i);
                RecentItem item = new RecentItem();
                item.setProductId(arrObj.getString("productid"));
                item.setTitle(arrObj.getString("title"));
                item.setAuthor(arrObj.getString("bywho"));
                item.setTime(arrObj.getString("time"));
                tmpList.add(item);
            }
            switch (currentType) {
                case 1:
                    data.setAllPage(currentPage);
                    data.setAllTotalPage(total);
                    data.setAllItems(tmpList);
                    break;
                case 2:
                    data.setLikedItems(tmpList);
                    data.setLikedPage(currentPage);
                    data.setLikedTotalPage(total);
                    break;
                case 3:
                    data.setSharedItems(tmpList);
                    data.setSharedPage(currentPage);
                    data.setSharedTotalPage(total);
                    break;
            }
        } catch (JSONException ex) {
            data = null;
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Requests the page after the one stored for the current tab, or page 1 when refreshing. Stored
     * pages start at 0, so the first request sends page 1. When logged out, userid is omitted.
     */
    final void requestRecentList() {
        RequestParams params = new RequestParams();
        if (isLoggedIn()) {
            params.put("userid", getLoggedInUserId());
        }
        int currentPage = 1;
        switch (currentType) {
            case 1:
                currentPage = pageData.getAllPage();
                break;
            case 2:
                currentPage = pageData.getLikedPage();
                break;
            case 3:
                currentPage = pageData.getSharedPage();
                break;
        }
        // Example: once page 3 of the liked tab is stored, load-more sends 4; a pull-down refresh
        // sends 1 whatever is stored.
        params.put("page", refreshing ? 1 : currentPage + 1);
        params.put("type", currentType);
        requestWithDialog("article/MyHistoryList", params, true);
    }

    /**
     * Because of the cache, returning to a loaded tab shows it without a network call; a tab whose
     * responses so far held no items requests again each time it is shown.
     */
    private void showAllTab() {
        allButton.setSelected(true);
        likedButton.setSelected(false);
        sharedButton.setSelected(false);
        currentType = 1;
        adapter.clearItems();
        adapter.addItems(pageData.getAllItems());
        adapter.notifyDataSetChanged();
        if (pageData.getAllItems().size() == 0) {
            requestRecentList();
        }
    }
    
    /**
     * Same steps as showAllTab for type 2; package-visible so RecentReceiver can switch to it.
     */
    final void showLikedTab() {
        allButton.setSelected(false);
        likedButton.setSelected(true);
        sharedButton.setSelected(false);
        currentType = 2;
        adapter.clearItems();
        adapter.addItems(pageData.getLikedItems());
        adapter.notifyDataSetChanged();
        if (pageData.getLikedItems().size() == 0) {
            requestRecentList();
        }
    }
    
    /**
     * Same steps as showAllTab for type 3.
     */
    final void showSharedTab() {
        allButton.setSelected(false);
        likedButton.setSelected(false);
        sharedButton.setSelected(true);
        currentType = 3;
        adapter.clearItems();
        adapter.addItems(pageData.getSharedItems());
        adapter.notifyDataSetChanged();
        if (pageData.getSharedItems().size() == 0) {
            requestRecentList();
        }
    }

    @Override
    protected final ResultData parseResponse(JSONObject json) {
        ResultData result = null;
        try {
            boolean success = json.getBoolean("success");
            if (success) {
                JSONObject jsonData = json.getJSONObject("data");
                result = parseRecentPage(jsonData);
            } else {
                showErrorMessage(json.getString("msg"));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            sendFormatError(R.string.net_data_data_format_error);
        }
        return result;
    }

    @Override
    protected final void onDataReceived(ResultData result) {
        // A null result fails this check, so this method then leaves the list, the refreshing
        // flag, the progress bar and the refresh header unchanged.
        if (result instanceof RecentPage) {
            actionBar.setProgressBarVisibility(false);
            listView.onRefreshComplete();
            RecentPage page = (RecentPage) result;
            // The adapter is emptied and refilled from the whole cached list of the current tab,
            // so the tag layout of every row is rebuilt on each response.
            adapter.clearItems();
            switch (currentType) {
                case 1:
                    if (refreshing) {
                        adapter.clearItems();
                        // A refresh replaces the cache with the page's own list object; later
                        // appends go into that list.
                        pageData.setAllItems(page.getAllItems());
                    } else {
                        // Load-more appends: 20 cached items plus a 10-item page become 30.
                        pageData.addAllItems(page.getAllItems());
                    }
                    // The stored page becomes whatever the server reported, and the next load-more
                    // adds one to it.
                    pageData.setAllPage(page.getAllPage());
                    adapter.addItems(pageData.getAllItems());
                    break;
                case 2:
                    if (refreshing) {
                        adapter.clearItems();
                        pageData.setLikedItems(page.getLikedItems());
                    } else {
                        pageData.addLikedItems(page.getLikedItems());
                    }
                    pageData.setLikedPage(page.getLikedPage());
                    adapter.addItems(pageData.getLikedItems());
                    break;
                case 3:
                    if (refreshing) {
                        adapter.clearItems();
                        pageData.setSharedItems(page.getSharedItems());
                    } else {
                        pageData.addSharedItems(page.getSharedItems());
                    }
                    pageData.setSharedPage(page.getSharedPage());
                    adapter.addItems(pageData.getSharedItems());
                    break;
            }
            // Cleared only after the merge, so the branches above can still tell this was a
            // refresh.
            refreshing = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onRequestFailed() {
        actionBar.setProgressBarVisibility(false);
        // Cleared on failure too; otherwise the next load-more would ask for page 1 again and
        // replace the list.
        refreshing = false;
        listView.onRefreshComplete();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recent_btn_all:
                showAllTab();
                break;
            case R.id.recent_btn_liked:
                showLikedTab();
                break;
            case R.id.recent_btn_shared:
                showSharedTab();
                break;
            case R.id.user_unlogin_heard_login_btn:
                // Targets LoginActivity; because startActivity is called on this activity, the
                // login screen opens over it in the same task.
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_recent);
        
        //regist receive
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION_LOGIN");
        intentFilter.addAction("BROADCAST_ACTION_LOGINOUT");
        intentFilter.addAction("BROADCAST_ACTION_RECENT");
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // activity's whole life, including while another screen is on top.
        registerReceiver(loginReceiver, intentFilter);
        
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
        adapter = new RecentAdapter(this);
        View emptyView = findViewById(R.id.view_recent_empty);
        listView.setEmptyView(emptyView);
        listView.setOnRefreshListener(new RecentRefreshListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecentItemClickListener(this));

        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.tab_menu_title_recent);
        actionBar.setHomeAction(new RecentActionBarListener(this));
        
        allButton = (Button) findViewById(R.id.recent_btn_all);
        allButton.setSelected(true);
        allButton.setOnClickListener(this);
        likedButton = (Button) findViewById(R.id.recent_btn_liked);
        likedButton.setOnClickListener(this);
        sharedButton = (Button)findViewById(R.id.recent_btn_shared);
        sharedButton.setOnClickListener(this);
        
        unloginView = findViewById(R.id.user_unlogin_view);
        recentLayout = findViewById(R.id.recent_layout);
        View unloginButton = findViewById(R.id.user_unlogin_heard_login_btn);
        unloginButton.setSelected(true);
        unloginButton.setOnClickListener(this);
        
        // Only a logged-in user triggers a request here; a logged-out user gets the prompt and no
        // request until a login broadcast arrives.
        if (isLoggedIn()) {
            recentLayout.setVisibility(View.VISIBLE);
            unloginView.setVisibility(View.GONE);
            
            MyApplication app = (MyApplication)getApplication();
            // Reads the launch intent of the fourth tab entry from the application's main tab
            // activity; with a nonzero INTENT_RECENT_TYPE, nothing is shown or requested here.
            Intent intent = ((TabEntry) app.mainTabActivity.tabItems.get(3)).getIntent();
            int type = intent.getIntExtra("INTENT_RECENT_TYPE",0);
            if (type == 0) {
                // currentType is still 1 at this point, so showAllTab runs and, with the cache
                // empty, sends the first request for page 1.
                switch (currentType) {
                    case 1:
                        showAllTab();
                        break;
                    case 2:
                        showSharedTab();
                        break;
                    case 3:
                        showLikedTab();
                        break;
                }
            }
        } else {
            unloginView.setVisibility(View.VISIBLE);
            recentLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onDestroy() {
        // Must pair with the registerReceiver call in onCreate; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }
    
}
