/*
 * Shows the main feed as a pull-to-refresh list filled page by page from article/SearchResultList.
 * loadSearchPage builds the query from the criteria in the application's ArtFilterState,
 * parseResponse turns the reply into an ArticleList, and onDataReceived passes its articles to the
 * adapter. onCreate first checks tab entry 3's intent: if INTENT_SEARCH_ART is set, it clears the
 * flag and loads nothing. Otherwise the PRE_UPDATE_TIME_MAINFEED time decides between requesting a
 * page and loading the "mainfeed" cache. A receiver registered in onStart listens for the search
 * action that ArtSearchActivity broadcasts after saving.
 */
package com.bravoro.art.ui.mainfeed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.MyApplication;
import com.bravoro.art.ui.base.ResultData;
import com.bravoro.art.ui.base.TabEntry;
import com.bravoro.art.ui.myart.ArtFilterState;
import com.bravoro.art.ui.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFeedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are package-private, so other classes in this package can reach them. pageNumber is
     * the next page to request; it starts at 1 and onCreate's pageNumber++ advances it.
     */
    MainFeedAdapter adapter;
    int pageNumber = 1;
    private PullToRefreshListView listView;
    private ActionBar actionBar;

    /**
     * Registered in onStart and unregistered in onDestroy.
     */
    private BroadcastReceiver searchReceiver = new SearchBroadcastReceiver(this);

    /**
     * Every article needs id, userId, title, bywho, publishtime, a tags array and an img object
     * with url and a numeric rate. If any is missing, the exception makes the whole page null
     * rather than a partial list.
     */
    private static ArticleList parseSearchResults(JSONObject data) {
        ArticleList result = new ArticleList();
        try {
            result.ignoreTotalPage(data.getInt("totalPage"));
            result.ignoreCurrentPage(data.getInt("currentPage"));

            JSONArray resultArray = data.getJSONArray("searchResultList");
            for (int i = 0; i < resultArray.length(); ++i) {
                JSONObject article = resultArray.getJSONObject(i);
                MainFeedArticle feedArticle = new MainFeedArticle();
                feedArticle.setId(article.getString("id"));
                feedArticle.ignoreSubtitle(article.getString("userId"));
                feedArticle.setTitle(article.getString("title"));
                feedArticle.setName(article.getString("bywho"));
                feedArticle.setTime(article.getString("publishtime"));

                JSONArray tags = article.getJSONArray("tags");
                for (int j = 0; j < tags.length(); ++j) {
                    feedArticle.addTag(tags.getString(j));
                }

                JSONObject coverImage = article.getJSONObject("img");
                feedArticle.setIconUrl(coverImage.getString("url"));
                feedArticle.ignoreScore(coverImage.getDouble("rate"));

                result.addArticle(feedArticle);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Back goes through showExitDialog instead of closing the activity directly.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Shows the progress bar and requests the given page; onDataReceived or onRequestFailed hides
     * the bar again.
     */
    void loadSearchPage(int page) {
        actionBar.setProgressBarVisibility(true);
        RequestParams params = new RequestParams();
        isLoggedIn();
        params.put("page", page);

        ArtFilterState myArtStore = ((MyApplication) getApplication())
                .getMyArtStore();
        // Joins the non-empty channel, country and media values with "|" and drops the last
        // separator. For example, "A", "" and "B" give "A|B|" and then "A|B". The tags parameter
        // is sent only when at least one value is non-empty.
        String tagString = "";

        String channels = myArtStore.getChannel();
        String countrys = myArtStore.getCountry();
        String medias = myArtStore.getMedia();
        if (channels != null && !channels.equals("")) {
            tagString += channels + "|";
        }
        if (countrys != null && !countrys.equals("")) {
            tagString += countrys + "|";
        }
        if (medias != null && !medias.equals("")) {
            tagString += medias + "|";
        }
        if (tagString != null && !tagString.equals("")) {
            tagString = tagString.substring(0, tagString.length() - 1);
            params.put("tags", tagString);
        }

        // Each local name matches the request parameter its store field feeds: getPrice goes out
        // as artist, getSortOrder as country, getKeyword as media and getStartDate as price. This
        // matches how ArtSearchActivity saves its views; null or empty values are left out.
        String artist = myArtStore.getPrice();
        if (artist != null && !artist.equals("")) {
            params.put("artist", artist);
        }
        String country = myArtStore.getSortOrder();
        if (country != null && !country.equals("")) {
            params.put("country", country);
        }
        String media = myArtStore.getKeyword();
        if (media != null && !media.equals("")) {
            params.put("media", media);
        }

        String price = myArtStore.getStartDate();
        if (price != null && !price.equals("")) {
            params.put("price", price);
        }
        // Joins the favourite categories the same way, for example Edition and Sculpture give
        // "Edition|Sculpture" as MySelectArt.
        String mySelect = "";
        if (myArtStore.isEditionFavorite()) {
            mySelect += "Edition|";
        }
        if (myArtStore.isMixMediaFavorite()) {
            mySelect += "MixMedia|";
        }
        if (myArtStore.isPaintFavorite()) {
            mySelect += "Painting|";
        }
        if (myArtStore.isReproductionFavorite()) {
            mySelect += "Reproduction|";
        }
        if (myArtStore.isSculptureFavorite()) {
            mySelect += "Sculpture|";
        }
        if (mySelect != null && !mySelect.equals("")) {
            mySelect = mySelect.substring(0, mySelect.length() - 1);
            params.put("MySelectArt", mySelect);
        }
        request("article/SearchResultList", params);
    }

    @Override
    protected final ResultData parseResponse(JSONObject json) {
        ResultData data = null;
        try {
            boolean success = json.getBoolean("success");
            if (success) {
                data = parseSearchResults(json.getJSONObject("data"));
            } else {
                String msg = json.getString("msg");
                showErrorMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendFormatError(R.string.net_data_data_format_error);
        }
        return data;
    }

    @Override
    protected final void onDataReceived(ResultData data) {
        // Only an ArticleList stops the progress bar and the pull-to-refresh animation; its
        // articles go to the adapter, which is then told to redraw.
        if (data instanceof ArticleList) {
            actionBar.setProgressBarVisibility(false);
            listView.onRefreshComplete();
            ArticleList list = (ArticleList) data;
            adapter.addArticles(list.getArticles());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onRequestFailed() {
        actionBar.setProgressBarVisibility(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_mainfeed);

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
        adapter = new MainFeedAdapter(this);

        View emptyView = findViewById(R.id.view_mainfeed_empty);
        listView.setEmptyView(emptyView);

        listView.setOnRefreshListener(new MainFeedRefreshListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ArticleItemClickListener(this));

        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.tab_menu_title_mainfeed);
        actionBar.setHomeAction(new UploadActionListener(this));
        actionBar.addAction(new SearchActionListener(this));
        // Tab index 3 is read from mainTabActivity.tabItems, which must have at least four entries.
        TabEntry tabEntry = (TabEntry) ((MyApplication) getApplication()).mainTabActivity.tabItems
                .get(3);
        // The flag is cleared on the shared intent, so the next creation goes through the loading
        // branch instead.
        if (tabEntry.getIntent().getBooleanExtra("INTENT_SEARCH_ART", false)) {
            tabEntry.getIntent().putExtra("INTENT_SEARCH_ART", false);
        } else {
            // The stored time is set to 0 just before it is read back. isExpired with 10080 then
            // chooses between requesting page 1 (leaving pageNumber at 2) and loading the
            // "mainfeed" cache.
            android.support.v4.compat.Util.saveLong(this, "PRE_UPDATE_TIME_MAINFEED", 0L);
            boolean update = android.support.v4.compat.Util.isExpired(
                    android.support.v4.compat.Util.getLong(this, "PRE_UPDATE_TIME_MAINFEED",
                            2147483647L), 10080);
            if (update) {
                loadSearchPage(pageNumber++);
            } else {
                loadCache("mainfeed");
            }
        }

    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in onStart before the base class tears the activity
        // down.
        unregisterReceiver(searchReceiver);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION_SEARCH");
        registerReceiver(searchReceiver, intentFilter);
        super.onStart();
    }

}
