/*
 * Shows a paged list of one user's uploaded articles, for the user given in the INTENT_USER_ID
 * extra. onCreate wires the pull-to-refresh list and the action bar, then loads page 1. Each reply
 * passes through parseResponse, parseList and onDataReceived, which appends the articles to the
 * adapter. The page field holds the next page to request. A RESULT_OK return, either from request
 * code 102 or with the delete extra set, clears the list and starts again from page 1.
 */
package com.bravoro.art.ui.upload;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.compat.Util;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.ResultData;
import com.bravoro.art.ui.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadListActivity extends BaseActivity implements View.OnClickListener {

    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_list);

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
        adapter = new UploadListAdapter(this);
        View mEmptyView = findViewById(R.id.view_mainfeed_empty);
        listView.setEmptyView(mEmptyView);
        listView.setOnRefreshListener(new UploadRefreshListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new UploadItemClickListener(this));

        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.upload_list_title);
        actionBar.setHomeAction(new BackActionListener(this));
        actionBar.addAction(new CameraActionListener(this));

        userId = getIntent().getStringExtra("INTENT_USER_ID");
        // The post-increment requests page 1 and leaves page at 2, the next page to load.
        loadPage(page++);
    }

    private PullToRefreshListView listView;

    UploadListAdapter adapter;

    /**
     * Reads totalPage, currentPage and every mainfeedlist entry. Any missing key or wrong type
     * discards the whole page and returns null, so onDataReceived adds nothing.
     */
    private static UploadArticleList parseList(JSONObject data) {
        UploadArticleList articleList = new UploadArticleList();
        try {
            articleList.setTotalPage(data.getInt("totalPage"));
            articleList.setCurrentPage(data.getInt("currentPage"));
            JSONArray feedlist = data.getJSONArray("mainfeedlist");

            int length = feedlist.length();
            for (int i = 0; i < length; i++) {
                JSONObject feed = feedlist.getJSONObject(i);
                UploadArticle article = new UploadArticle();
                article.setArticleId(feed.getString("id"));
                article.setPublisherId(feed.getString("publisherId"));
                article.setTitle(feed.getString("title"));
                article.setUserName(feed.getString("bywho"));
                article.setTime(feed.getString("publishtime"));

                JSONArray tags = feed.getJSONArray("tags");
                int length2 = tags.length();
                for (int j = 0; j < length2; j++) {
                    article.addTag(tags.getString(j));
                }

                JSONObject img = feed.getJSONObject("img");
                article.setCoverUrl(img.getString("url"));
                // The article's score comes from the cover image's rate field.
                article.setScore(Double.valueOf(img.getDouble("rate")));
                articleList.addArticle(article);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            articleList = null;
        }
        return articleList;
    }

    /**
     * The next page to request. Each load passes page++, so this value runs one ahead of the page
     * in flight.
     */
    int page = 1;

    private String userId = "";

    /**
     * Shows the action-bar spinner, which onDataReceived or onRequestFailed hides, and asks for
     * one page of the user's articles.
     */
    void loadPage(int page) {
        actionBar.setProgressBarVisibility(true);
        RequestParams params = new RequestParams();
        params.put("userid", userId);
        params.put("page", page);
        request("article/UserArticleList", params);
    }

    @Override
    protected final ResultData parseResponse(JSONObject response) {
        UploadArticleList data = null;
        try {
            boolean success = response.getBoolean("success");
            if (success) {
                JSONObject dataJson = response.getJSONObject("data");

                data = parseList(dataJson);
            } else {
                String error = response.getString("msg");
                showErrorMessage(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendFormatError(R.string.net_data_data_format_error);
        }
        return data;
    }

    @Override
    protected final void onDataReceived(ResultData data) {
        // Pages are appended to whatever the adapter already holds; onActivityResult clears the
        // adapter before a reload.
        if (data instanceof UploadArticleList) {
            actionBar.setProgressBarVisibility(false);
            listView.onRefreshComplete();
            UploadArticleList articleList = (UploadArticleList) data;
            adapter.addArticles(articleList.getArticles());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onRequestFailed() {
        actionBar.setProgressBarVisibility(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns that are not RESULT_OK leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 102 always reloads, while any other code reloads only when the returned
        // intent carries delete set to true. A reload resets page to 1, empties the adapter and
        // requests page 1 again.
        if (requestCode == 102) {
            page = 1;
            adapter.clear();
            adapter.notifyDataSetChanged();
            loadPage(page++);
        } else {
            boolean isdelete = data.getBooleanExtra("delete", false);
            if (isdelete) {
                page = 1;
                adapter.clear();
                adapter.notifyDataSetChanged();
                loadPage(page++);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
