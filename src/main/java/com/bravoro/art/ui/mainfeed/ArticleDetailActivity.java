/*
 * Shows one article fetched by id. onCreate sizes the image pager, reads INTENT_ARTICLE_ID from
 * the launching intent and sends it as detailid to article/DetailInfo. parseResponse turns the
 * reply into a MainFeedState. onDataReceived fills the text views, loads the image URLs into the
 * pager, keeps the author's email and stamps the PRE_UPDATE_TIME_MAINFEED time that
 * MainFeedActivity also reads. onClick opens a ShareSDK share sheet or an email chooser addressed
 * to the kept email.
 */
package com.bravoro.art.ui.mainfeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.ResultData;
import com.bravoro.art.ui.view.ArticleDetailViewPager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView titleView;
    private TextView nameView;
    private TextView timeView;
    private TextView descView;
    private TextView artistView;
    private TextView countryView;
    private TextView mediaView;
    private TextView priceView;
    private TextView likesView;
    private TextView pageView;

    private Button recEmailButton;
    /**
     * Starts empty and is set only in onDataReceived, so the email button composes to an empty
     * recipient until the article has loaded.
     */
    private String emailAddress = "";

    /**
     * Both are created in onCreate; onDataReceived loads the image URLs into the adapter and binds
     * pageView to the pager as its page indicator.
     */
    private IconPagerAdapter pagerAdapter;
    private ArticleDetailViewPager viewPager;

    /**
     * Any missing or wrongly typed field makes the whole article null.
     */
    private static MainFeedState parseArticle(JSONObject data) {
        MainFeedState article = new MainFeedState();
        try {
            article.setTitle(data.getString("title"));
            article.setDescription(data.getString("DescText"));
            article.setPublishTime(data.getString("publishTime"));
            article.setLikeCount(data.getInt("NumOfLikes"));

            final JSONObject productInfo = data.getJSONObject("ProductInfo");
            article.setCountry(productInfo.getString("Country"));
            article.setArtist(productInfo.getString("Artist"));
            article.setPrice(productInfo.getString("Price"));
            article.setMedia(productInfo.getString("Media"));

            final JSONObject userInfo = data.getJSONObject("userInfo");
            article.setEmail(userInfo.getString("email"));
            article.setUserName(userInfo.getString("userName"));

            article.ignoreUserPhone(userInfo.getString("userPhone"));
            article.ignoreUserId(userInfo.getString("userId"));

            // isRecieveEmail is the one optional field. When present, any value other than "0"
            // means true, so "1" gives true and "0" gives false; when absent the setter is not
            // called.
            if (data.has("isRecieveEmail")) {
                boolean isRecieve = !"0".equals(data.getString("isRecieveEmail"));
                article.setReceiveEmail(isRecieve);
            }
            // Every img entry must be an object with a url string, and URLs are added in array
            // order.
            JSONArray imageArray = data.getJSONArray("img");
            for (int i = 0; i < imageArray.length(); ++i) {
                article.addImageUrl(imageArray.getJSONObject(i).getString("url"));
            }
            return article;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Errors inside the data object are caught by parseArticle and yield null without the format
     * error; only a missing success, msg or data key reaches the catch below and sends it.
     */
    @Override
    protected final ResultData parseResponse(JSONObject json) {
        ResultData data = null;
        try {
            boolean success = json.getBoolean("success");
            if (success) {
                data = parseArticle(json.getJSONObject("data"));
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
        // Anything other than a MainFeedState, including the null from a failed parse, leaves the
        // screen unchanged.
        if (data instanceof MainFeedState) {
            // Records the current time in milliseconds under the key that
            // MainFeedActivity.onCreate reads when choosing between a fresh request and its cache.
            android.support.v4.compat.Util.saveLong(this, "PRE_UPDATE_TIME_MAINFEED",
                    System.currentTimeMillis());
            MainFeedState state = (MainFeedState) data;
            titleView.setText(state.getTitle());
            nameView.setText(state.getUserName());
            timeView.setText(state.getPublishTime());
            descView.setText(state.getDescription());
            artistView.setText(state.getArtist());
            countryView.setText(state.getCountry());
            mediaView.setText(state.getMedia());
            priceView.setText(state.getPrice());
            // Appending to an empty string turns the int into text, for example 12 becomes "12",
            // so setText does not take it as a resource id.
            likesView.setText(state.getLikeCount() + "");
            recEmailButton.setSelected(state.getReceiveEmail());
            // The adapter is refilled before notifyDataSetChanged so the pager redraws with the
            // new pages, and the indicator is bound after that.
            pagerAdapter.loadPages(state.getImageUrls());
            pagerAdapter.notifyDataSetChanged();
            viewPager.bindPageIndicator(true, pageView);
            emailAddress = state.getEmail();
        }
    }

    @Override
    protected final void onRequestFailed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Initialises ShareSDK on each tap, then shows its one-key share sheet with fixed
            // title, text, URL and comment values and the app name as the site.
            case R.id.article_detail_share:
                cn.sharesdk.framework.ShareSDK.initSDK(this);
                cn.sharesdk.onekeyshare.OnekeyShare oneKeyShare = new cn.sharesdk.onekeyshare.OnekeyShare();
                oneKeyShare.disableSSOWhenAuthorize();
                oneKeyShare.setTitle(getString(R.string.share));
                oneKeyShare.setTitleUrl("http://sharesdk.cn");
                oneKeyShare.setText("我是分享文本");
                oneKeyShare.setUrl("http://sharesdk.cn");
                oneKeyShare.setSilent(true);
                oneKeyShare.setComment("我是测试评论文本");
                oneKeyShare.setSite(getString(R.string.app_name));
                oneKeyShare.show(this);
                break;
            case R.id.article_detail_rec_email:
                // The recipient is the email parsed from userInfo, and the subject is the title
                // currently shown.
                String emailList[] = {emailAddress};
                String theme[] = {titleView.getText().toString()};
                Intent it = new Intent(android.content.Intent.ACTION_SEND);
                it.setType("plain/text");
                it.putExtra(android.content.Intent.EXTRA_EMAIL, emailList);
                it.putExtra(android.content.Intent.EXTRA_SUBJECT, theme[0]);
                startActivity(Intent.createChooser(it, "mail test"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        LayoutInflater.from(this);

        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.article_detail_title);
        actionBar.setHomeAction(new BackActionListener(this));

        titleView = (TextView) findViewById(R.id.article_detail_title);
        nameView = (TextView) findViewById(R.id.article_detail_name);
        timeView = (TextView) findViewById(R.id.article_detail_time);
        descView = (TextView) findViewById(R.id.article_detail_desc);
        artistView = (TextView) findViewById(R.id.article_detail_info_artist);
        countryView = (TextView) findViewById(R.id.article_detail_info_country);
        mediaView = (TextView) findViewById(R.id.article_detail_info_media);
        priceView = (TextView) findViewById(R.id.article_detail_info_price);
        pageView = (TextView) findViewById(R.id.article_detail_current_page);
        likesView = (TextView) findViewById(R.id.article_detail_likes_count);
        recEmailButton = (Button) findViewById(R.id.article_detail_rec_email);

        findViewById(R.id.article_detail_share).setOnClickListener(this);
        findViewById(R.id.article_detail_rec_email).setOnClickListener(this);

        pagerAdapter = new IconPagerAdapter(this);
        viewPager = (ArticleDetailViewPager) findViewById(R.id.article_detail_icon_view_pager);
        viewPager.setAdapter(pagerAdapter);

        // Sizes the pager as a square whose side is the screen width minus twice the left padding
        // minus 20 pixels. For example, a 720 px screen with 16 px padding gives 720 - 32 - 20 =
        // 668, so the pager is 668 by 668.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int leftPadding = (int) getResources().getDimension(
                R.dimen.activity_padding_left);
        int expectWidth = wm.getDefaultDisplay().getWidth()
                - (leftPadding << 1) - 20;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(expectWidth, expectWidth);
        viewPager.setLayoutParams(layoutParams);

        new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_image_bg)
                .showImageForEmptyUri(R.drawable.icon_default_image_bg)
                .showImageOnFail(R.drawable.icon_default_image_bg).cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // The detail request is sent once per onCreate, and its reply comes back through
        // parseResponse and onDataReceived.
        Intent intent = getIntent();
        String id = intent.getStringExtra("INTENT_ARTICLE_ID");
        RequestParams params = new RequestParams();
        params.put("detailid", id);
        requestWithDialog("article/DetailInfo", params, true);
    }
}
