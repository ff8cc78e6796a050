/*
 * Lets the user edit the search criteria kept in the application's ArtFilterState and then start a
 * search. onCreate copies the stored values into the views. When the application's ArtFilter holds
 * no channels yet, onCreate also requests the choice lists, which parseResponse and onDataReceived
 * turn into an ArtFilter stored on the application. Each of the four picker rows opens
 * SelectChannelActivity, and onActivityResult writes the chosen text back into the matching view.
 * Saving copies the views back into the store, switches the main tab, broadcasts a search action
 * and closes the screen.
 */
package com.bravoro.art.ui.mainfeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.MyApplication;
import com.bravoro.art.ui.base.ResultData;
import com.bravoro.art.ui.myart.ArtFilter;
import com.bravoro.art.ui.myart.ArtFilterState;
import com.bravoro.art.ui.setting.SelectChannelActivity;
import com.bravoro.art.ui.upload.UploadDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtSearchActivity extends BaseActivity implements View.OnClickListener {
    private ActionBar actionBar;

    /**
     * The three tag views and artistView are only filled from the store and read back on save;
     * countryView, mediaView, priceView and channelView also receive picker results.
     */
    private TextView tag1View;
    private TextView tag2View;
    private TextView tag3View;
    private TextView priceView;
    private TextView mediaView;
    private TextView countryView;
    private TextView channelView;
    private TextView artistView;

    /**
     * Tappable rows whose ids onClick switches on to choose which list to open.
     */
    private ViewGroup channelLayout;
    private ViewGroup countryLayout;
    private ViewGroup mediaLayout;
    private ViewGroup priceLayout;

    /**
     * Builds the choice lists from the four required arrays channellist, countrylist, medialist
     * and pricelist, adding entries in array order. A missing array or a non-string entry throws,
     * is logged and gives null, so a partly filled filter is never returned.
     */
    private static ArtFilter parseSearchFilter(JSONObject data) {
        ArtFilter filter = new ArtFilter();
        try {
            JSONArray channelArray = data.getJSONArray("channellist");
            for (int i = 0; i < channelArray.length(); ++i) {
                filter.addChannel(channelArray.getString(i));
            }
            JSONArray countryArray = data.getJSONArray("countrylist");
            for (int i = 0; i < countryArray.length(); ++i) {
                filter.addCountry(countryArray.getString(i));
            }
            JSONArray mediaArray = data.getJSONArray("medialist");
            for (int i = 0; i < mediaArray.length(); ++i) {
                filter.addMedia(mediaArray.getString(i));
            }
            JSONArray priceArray = data.getJSONArray("pricelist");
            for (int i = 0; i < priceArray.length(); ++i) {
                filter.addPrice(priceArray.getString(i));
            }
            return filter;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the parsed ArtFilter only when success is true; otherwise it shows the server's msg
     * and returns null. A missing success, msg or data key reaches the catch and sends the format
     * error. A malformed data object does not, because parseSearchFilter catches its own exception
     * and just yields null.
     */
    @Override
    protected final ResultData parseResponse(JSONObject json) {
        ResultData data = null;
        try {
            boolean success = json.getBoolean("success");
            if (success) {
                data = parseSearchFilter(json.getJSONObject("data"));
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
        // Only an ArtFilter result is handled; storing it on the application means a later
        // onCreate finds channels and skips the request.
        if (data instanceof ArtFilter) {
            actionBar.setProgressBarVisibility(false);
            ArtFilter filter = (ArtFilter) data;
            if (filter != null) {
                ((MyApplication) getApplication()).setMyArtState(filter);
            }
        }
    }

    @Override
    protected final void onRequestFailed() {
        actionBar.setProgressBarVisibility(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four pickers share the INTENT_CODE_CHANNEL request code, so the returned
        // INTENT_SELECT_CHAN_TYPE, not the code, tells which view receives the choice.
        switch (requestCode) {
            case UploadDetailActivity.INTENT_CODE_CHANNEL:
                if (data != null) {
                    String checked = data
                            .getStringExtra("INTENT_SELECT_CHAN_CHECK");
                    // A missing type defaults to 1, so the text lands in channelView; types
                    // outside 1 to 4 change nothing.
                    int type = data.getIntExtra(
                            "INTENT_SELECT_CHAN_TYPE",
                            1);
                    switch (type) {
                        case 1:
                            channelView.setText(checked);
                            break;
                        case 2:
                            countryView.setText(checked);
                            break;
                        case 3:
                            mediaView.setText(checked);
                            break;
                        case 4:
                            priceView.setText(checked);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each picker row sends its type number (channel 1, country 2, media 3, price 4) and the
        // view's current text as the preselection; onActivityResult routes the answer by the same
        // numbers.
        switch (v.getId()) {
            case R.id.upload_detail_country_layout:
                intent = new Intent(this, SelectChannelActivity.class);
                intent.putExtra("INTENT_SELECT_CHAN_TYPE", 2);
                intent.putExtra("INTENT_SELECT_CHAN_CHECK",
                        countryView.getText().toString());
                startActivityForResult(intent,
                        UploadDetailActivity.INTENT_CODE_CHANNEL);
                break;
            case R.id.upload_detail_media_layout:
                intent = new Intent(this, SelectChannelActivity.class);
                intent.putExtra("INTENT_SELECT_CHAN_TYPE", 3);
                intent.putExtra("INTENT_SELECT_CHAN_CHECK",
                        mediaView.getText().toString());
                startActivityForResult(intent,
                        UploadDetailActivity.INTENT_CODE_CHANNEL);
                break;
            case R.id.upload_detail_price_layout:
                intent = new Intent(this, SelectChannelActivity.class);
                intent.putExtra("INTENT_SELECT_CHAN_TYPE", 4);
                intent.putExtra("INTENT_SELECT_CHAN_CHECK",
                        priceView.getText().toString());
                startActivityForResult(intent,
                        UploadDetailActivity.INTENT_CODE_CHANNEL);
                break;
            case R.id.upload_detail_channel_layout:
                intent = new Intent(this, SelectChannelActivity.class);
                intent.putExtra("INTENT_SELECT_CHAN_TYPE", 1);
                intent.putExtra("INTENT_SELECT_CHAN_CHECK",
                        channelView.getText().toString());
                startActivityForResult(intent,
                        UploadDetailActivity.INTENT_CODE_CHANNEL);
                break;
            case R.id.upload_detail_save_btn:
                // Writes the views into the store with the same field pairing onCreate reads from,
                // so reopening the screen shows what was saved; MainFeedActivity.loadSearchPage
                // later builds its query from these fields.
                final ArtFilterState myArtStore = ((MyApplication) getApplication())
                        .getMyArtStore();
                myArtStore.setChannel(tag1View.getText().toString());
                myArtStore.setCountry(tag2View.getText().toString());
                myArtStore.setMedia(tag3View.getText().toString());
                myArtStore.setPrice(artistView.getText().toString());
                myArtStore.setSortOrder(countryView.getText().toString());
                myArtStore.setKeyword(mediaView.getText().toString());
                myArtStore.setStartDate(priceView.getText().toString());
                myArtStore.setEndDate(channelView.getText().toString());
                ((MyApplication) getApplication()).mainTabActivity
                        .selectTab(1);
                // This action matches the one MainFeedActivity's receiver is registered for in
                // onStart.
                intent = new Intent();
                intent.setAction("BROADCAST_ACTION_SEARCH");
                sendBroadcast(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_serch);
        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.main_feed_search_text);
        actionBar.setHomeAction(new CancelActionListener(this));
        Button saveButton = (Button) findViewById(R.id.upload_detail_save_btn);
        saveButton.setOnClickListener(this);
        saveButton.setSelected(true);

        tag1View = (TextView) findViewById(R.id.upload_detail_tag1);
        tag2View = (TextView) findViewById(R.id.upload_detail_tag2);
        tag3View = (TextView) findViewById(R.id.upload_detail_tag3);

        artistView = (TextView) findViewById(R.id.upload_detail_artist);
        countryView = (TextView) findViewById(R.id.upload_detail_country_title);
        mediaView = (TextView) findViewById(R.id.upload_detail_media_title);
        priceView = (TextView) findViewById(R.id.upload_detail_price_title);
        channelView = (TextView) findViewById(R.id.upload_detail_channel_title);

        countryLayout = (ViewGroup) findViewById(R.id.upload_detail_country_layout);
        countryLayout.setOnClickListener(this);

        mediaLayout = (ViewGroup) findViewById(R.id.upload_detail_media_layout);
        mediaLayout.setOnClickListener(this);

        priceLayout = (ViewGroup) findViewById(R.id.upload_detail_price_layout);
        priceLayout.setOnClickListener(this);

        channelLayout = (ViewGroup) findViewById(R.id.upload_detail_channel_layout);
        channelLayout.setOnClickListener(this);
        // Each view is filled from the store field that the save branch in onClick writes it back
        // to, so the values survive closing and reopening the screen.
        ArtFilterState myArtStore = ((MyApplication) getApplication())
                .getMyArtStore();

        tag1View.setText(myArtStore.getChannel());
        tag2View.setText(myArtStore.getCountry());
        tag3View.setText(myArtStore.getMedia());

        artistView.setText(myArtStore.getPrice());
        countryView.setText(myArtStore.getSortOrder());
        mediaView.setText(myArtStore.getKeyword());
        priceView.setText(myArtStore.getStartDate());
        channelView.setText(myArtStore.getEndDate());

        // 检查更新频道
        ArtFilter choices = ((MyApplication) this.getApplication()).getMyArtState();
        // The choice lists are fetched only while the cached filter has no channels. Once
        // onDataReceived stores a filter with channels, later openings skip the request. The
        // progress bar shown here is hidden by onDataReceived or onRequestFailed.
        if (choices.getChannels().size() == 0) {
            actionBar.setProgressBarVisibility(true);
            request("article/SelectChannels", new RequestParams());
        }
    }

}
