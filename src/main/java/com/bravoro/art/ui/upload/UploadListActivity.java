package com.bravoro.art.ui.upload;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.a.b;
import android.view.View;

import com.a.a.a.v;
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
        listView.a(mEmptyView);
        listView.a(new UploadRefreshListener(this));
        listView.a(adapter);
        listView.a(new UploadItemClickListener(this));

        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.a(true);
        actionBar.a(R.string.upload_list_title);
        actionBar.a(new BackActionListener(this));
        actionBar.b(new CameraActionListener(this));

        userId = getIntent().getStringExtra("INTENT_USER_ID");
        loadPage(page++);
    }

    private PullToRefreshListView listView;

    UploadListAdapter adapter;

    private static UploadArticleList parseList(JSONObject data) {
        UploadArticleList articleList = new UploadArticleList();
        try {
            articleList.a(data.getInt("totalPage"));
            articleList.b(data.getInt("currentPage"));
            JSONArray feedlist = data.getJSONArray("mainfeedlist");

            int length = feedlist.length();
            for (int i = 0; i < length; i++) {
                JSONObject feed = feedlist.getJSONObject(i);
                UploadArticle article = new UploadArticle();
                article.a(feed.getString("id"));
                article.b(feed.getString("publisherId"));
                article.c(feed.getString("title"));
                article.d(feed.getString("bywho"));
                article.e(feed.getString("publishtime"));

                JSONArray tags = feed.getJSONArray("tags");
                int length2 = tags.length();
                for (int j = 0; j < length2; j++) {
                    article.f(tags.getString(j));
                }

                JSONObject img = feed.getJSONObject("img");
                article.g(img.getString("url"));
                article.a(Double.valueOf(img.getDouble("rate")));
                articleList.a(article);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            articleList = null;
        }
        return articleList;
    }

    int page = 1;

    private String userId = "";

    private void loadPage(int page) {
        actionBar.b(true);
        v params = new v();
        params.a("userid", userId);
        params.a("page", page);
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
            b.b(this, R.string.net_data_data_format_error);
        }
        return data;
    }

    @Override
    protected final void onDataReceived(ResultData data) {
        if (data instanceof UploadArticleList) {
            actionBar.b(false);
            listView.o();
            UploadArticleList articleList = (UploadArticleList) data;
            adapter.addArticles(articleList.a());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onRequestFailed() {
        actionBar.b(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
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
