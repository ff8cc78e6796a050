/*
 * Screen for creating a new artwork upload, or for editing an existing one identified by the
 * INTENT_ARTICLE_ID extra. Photos live in the static SelectedPhotos.selected list, which is
 * cleared on create and destroy and filled from the camera, the add-picture broadcast and a loaded
 * draft; each change rebuilds the grid adapter. With an article id, onCreate requests the draft,
 * parseResponse turns the JSON into an UploadDraft, and onDataReceived copies it into the views.
 * Saving validates the fields, resolves one file path per photo and hands a multipart request to
 * UploadService, which reports back through UploadCompletionListener.
 */
package com.bravoro.art.ui.upload;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.compat.Util;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.alexbbb.uploadservice.UploadService;
import com.alexbbb.uploadservice.AbstractUploadServiceReceiver;
import com.alexbbb.uploadservice.NameValue;
import com.alexbbb.uploadservice.UploadRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.ResultData;
import com.bravoro.art.ui.setting.SelectChannelActivity;
import com.bravoro.art.ui.upload.photoselect.SelectedPhotos;
import com.bravoro.art.ui.view.Switch;
import com.bravoro.art.util.ApiRequest;
import com.bravoro.art.util.ImageCompressor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the save and delete buttons and on the four picker rows; onClick
 * dispatches on the view id.
 */
public class UploadDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced in onCreate by the intent extra, which may be null. Null or empty means a new
     * upload; any other value selects the edit endpoint and is sent as productid.
     */
    private String articleId = "0";

    private ActionBar actionBar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_detail);

        // The receiver and the upload listener are registered here and released in onDestroy. Both
        // objects already exist because field initializers run before onCreate.
        IntentFilter filter = new IntentFilter();
        filter.addAction(UploadDetailActivity.BROADCAST_ACTION_ADD_PIC);
        registerReceiver(photoReceiver, filter);
        uploadListener.register(this);

        // The photo list is static and outlives any one activity instance, so it is emptied before
        // this screen starts adding photos.
        SelectedPhotos.selected.clear();

        photoGrid = (GridView) findViewById(R.id.upload_detail_select_gridview);
        // A transparent selector keeps the grid from drawing a visible press highlight over the
        // photo cells.
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        //设置点击事件
        photoGrid.setOnItemClickListener(new GridItemClickListener(this));

        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.upload_list_title);
        actionBar.setHomeAction(new BackAction(this));
        actionBar.addAction(new OkAction(this));

        // assigning the listener to the publish button
        Button saveBtn = (Button) findViewById(R.id.upload_detail_save_btn);
        saveBtn.setOnClickListener(this);
        saveBtn.setSelected(true);

        Button deleteBtn = (Button) findViewById(R.id.upload_detail_delete_btn);
        deleteBtn.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.upload_detail_title);
        descView = (TextView) findViewById(R.id.upload_detail_desc);
        tag1View = (TextView) findViewById(R.id.upload_detail_tag1);
        tag2View = (TextView) findViewById(R.id.upload_detail_tag2);
        tag3View = (TextView) findViewById(R.id.upload_detail_tag3);
        artistView = (TextView) findViewById(R.id.upload_detail_artist);
        countryView = (TextView) findViewById(R.id.upload_detail_country_title);
        mediaView = (TextView) findViewById(R.id.upload_detail_media_title);
        priceView = (TextView) findViewById(R.id.upload_detail_price_title);
        channelView = (TextView) findViewById(R.id.upload_detail_channel_title);
        countryLayout =
                (ViewGroup) findViewById(R.id.upload_detail_country_layout);
        countryLayout.setOnClickListener(this);
        mediaLayout =
                (ViewGroup) findViewById(R.id.upload_detail_media_layout);
        mediaLayout.setOnClickListener(this);
        priceLayout =
                (ViewGroup) findViewById(R.id.upload_detail_price_layout);
        priceLayout.setOnClickListener(this);
        channelLayout =
                (ViewGroup) findViewById(R.id.upload_detail_channel_layout);
        channelLayout.setOnClickListener(this);
        emailSwitch =
                (Switch) findViewById(R.id.upload_detail_rec_email_switch);

        // Starts with an empty adapter. Every later photo change replaces it with a new
        // PicGridAdapter filled from SelectedPhotos.selected.
        photoAdapter = new PicGridAdapter(this);
        photoGrid.setAdapter(photoAdapter);

        // getDimension returns pixels as a float and the cast truncates them, so 63.9 becomes 63.
        // This is the size passed to ImageCompressor.resizeImageFile when saving.
        thumbnailSize = (int) (getResources().getDimension(R.dimen.standard_width32));

        articleId = getIntent().getStringExtra(INTENT_ARTICLE_ID);
        // Only a non-empty id loads a draft. The reply comes back through parseResponse and
        // onDataReceived.
        if (articleId != null && !"".equals(articleId)) {
            RequestParams params = new RequestParams();
            params.put("productid", articleId);
            // userid is sent only for a logged-in user; the draft request goes out either way.
            if (isLoggedIn()) {
                params.put("userid", getLoggedInUserId());
            }
            requestWithDialog("article/GetEdit", params, true);
            // The delete button is made visible only on this edit path, because deletion sends the
            // existing articleId as productid.
            deleteBtn.setVisibility(View.VISIBLE);
        }
    }

    private ViewGroup countryLayout;

    private ViewGroup mediaLayout;

    private ViewGroup priceLayout;

    private ViewGroup channelLayout;

    GridView photoGrid;

    PicGridAdapter photoAdapter;

    private TextView titleView;

    private TextView descView;

    private TextView tag1View;

    private TextView tag2View;

    private TextView tag3View;

    private TextView artistView;

    private TextView countryView;

    private TextView priceView;

    private TextView mediaView;

    private TextView channelView;

    private Switch emailSwitch;

    /**
     * Package-visible so UploadCompletionListener can dismiss the progress dialog that
     * uploadImages shows through this same instance.
     */
    final ApiRequest requestHelper = new ApiRequest();

    /**
     * Path of the file the camera is told to write. openCamera sets it before launching, and
     * onActivityResult reads it back instead of taking a path from the returned intent.
     */
    private String photoPath = "";

    /**
     * Launches the system camera with an output file in the artshare folder of external storage,
     * named after the current time in milliseconds plus .jpg. If storage is not mounted, it shows
     * a toast and returns without changing photoPath.
     */
    public final void openCamera() {

        Intent intent;
        // 判断存储卡是否可以用，可用进行存储
        File dir;
        if (android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED)) {
            dir = new File(android.os.Environment.getExternalStorageDirectory() + "/artshare/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);


        } else {
            Toast.makeText(this, "no sdcard", Toast.LENGTH_LONG).show();
            return;
        }

        // 下面这句指定调用相机拍照后的照片存储的路径
        File saveFile =
                new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Stored before the camera starts, because the result only arrives later in
        // onActivityResult.
        photoPath = saveFile.getPath();
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(saveFile));

        intent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(intent, INTENT_CODE_CAMERA);
    }

    /**
     * Request codes for startActivityForResult. They must stay distinct so onActivityResult can
     * tell a camera result from a picker result.
     */
    public static final int INTENT_CODE_CAMERA = 0x65;

    public static final int INTENT_CODE_CHANNEL = 0x64;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INTENT_CODE_CAMERA:
                // A camera photo is added only when the user confirmed the shot and the list is
                // below SelectedPhotos.maxCount. Otherwise the written path is not added to the
                // list.
                if ((SelectedPhotos.selected.size() < SelectedPhotos.maxCount) && (resultCode == RESULT_OK)) {
                    UploadPic photo = new UploadPic();
                    photo.setFilePath(photoPath);
                    SelectedPhotos.selected.add(photo);
                    // The grid is rebuilt with a new adapter rather than by updating the old one,
                    // the same pattern DetailHandler and onDataReceived use.
                    photoAdapter = new PicGridAdapter(this);
                    photoAdapter.addPics(SelectedPhotos.selected);
                    photoGrid.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            case INTENT_CODE_CHANNEL:
                // resultCode is not consulted here. Any returned intent applies its value, and a
                // picker that returns no intent changes nothing.
                if (data != null) {
                    String selected =
                            data.getStringExtra("INTENT_SELECT_CHAN_CHECK");
                    // A missing type defaults to 1, so the value lands in the channel field. A
                    // type outside 1 to 4 updates no field.
                    int type =
                            data.getIntExtra("INTENT_SELECT_CHAN_TYPE", 1);
                    // 1 = channel, 2 = country, 3 = media, 4 = price
                    switch (type) {
                        case 1:
                            channelView.setText(selected);
                            break;
                        case 2:
                            countryView.setText(selected);
                            break;
                        case 3:
                            mediaView.setText(selected);
                            break;
                        case 4:
                            priceView.setText(selected);
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each picker row opens SelectChannelActivity with its type code and the field's current
        // text, so the picker can mark the present choice. The answer returns under
        // INTENT_CODE_CHANNEL.
        switch (v.getId()) {
            case R.id.upload_detail_channel_layout:
                intent = new Intent(this, SelectChannelActivity.class);
                intent.putExtra("INTENT_SELECT_CHAN_TYPE", 1);
                intent.putExtra("INTENT_SELECT_CHAN_CHECK", channelView.getText().toString());
                startActivityForResult(intent, INTENT_CODE_CHANNEL);
                break;
            case R.id.upload_detail_price_layout:
                intent = new Intent(this, SelectChannelActivity.class);
                intent.putExtra("INTENT_SELECT_CHAN_TYPE", 4);
                intent.putExtra("INTENT_SELECT_CHAN_CHECK", priceView.getText().toString());
                startActivityForResult(intent, INTENT_CODE_CHANNEL);
                break;
            case R.id.upload_detail_media_layout:
                intent = new Intent(this, SelectChannelActivity.class);
                intent.putExtra("INTENT_SELECT_CHAN_TYPE", 3);
                intent.putExtra("INTENT_SELECT_CHAN_CHECK", mediaView.getText().toString());
                startActivityForResult(intent, INTENT_CODE_CHANNEL);
                break;
            case R.id.upload_detail_country_layout:
                intent = new Intent(this, SelectChannelActivity.class);
                intent.putExtra("INTENT_SELECT_CHAN_TYPE", 2);
                intent.putExtra("INTENT_SELECT_CHAN_CHECK", countryView.getText().toString());
                startActivityForResult(intent, INTENT_CODE_CHANNEL);
                break;
            case R.id.upload_detail_save_btn:
                // The three tags are concatenated only to test that at least one is filled. Tags
                // "", "oil", "" give "oil" and pass; three empty tags give "" and stop the save.
                String tag = tag1View.getText().toString() + tag2View.getText().toString() + tag3View.getText().toString();
                if (null == tag || tag.equals("")) {
                    Util.showToast(getApplicationContext(), R.string.upload_text_not_input_tag);
                    return;
                }
                // After the tags, the checks run in the order artist, country, price, media,
                // channel. The first empty field shows its toast and returns, so nothing is
                // uploaded. Title and description are not checked.
                String artist = artistView.getText().toString();
                if (null == artist || artist.equals("")) {
                    Util.showToast(getApplicationContext(), R.string.upload_text_not_input_artist);
                    return;
                }
                String country = countryView.getText().toString();
                if (null == country || country.equals("")) {
                    Util.showToast(getApplicationContext(), R.string.upload_text_not_input_country);
                    return;
                }
                String price = priceView.getText().toString();
                if (null == price || price.equals("")) {
                    Util.showToast(getApplicationContext(), R.string.upload_text_not_input_price);
                    return;
                }
                String media = mediaView.getText().toString();
                if (null == media || media.equals("")) {
                    Util.showToast(getApplicationContext(), R.string.upload_text_not_input_media);
                    return;
                }
                String channel = channelView.getText().toString();
                if (null == channel || channel.equals("")) {
                    Util.showToast(getApplicationContext(), R.string.upload_text_not_input_channel);
                    return;
                }
                // One path per selected photo, in grid order; index i later becomes file parameter
                // usericon i.
                List<String> imagePaths = new ArrayList<>();
                for (int i = 0; i < SelectedPhotos.selected.size(); i++) {
                    UploadPic photo = (UploadPic) SelectedPhotos.selected.get(i);
                    String photoPath;
                    // Photos loaded from a draft are marked checked in onDataReceived and hold a
                    // server URL, so the else branch uploads the image loader's disk-cache file
                    // for them. All other photos are local files. This local photoPath shadows the
                    // field set by openCamera.
                    if (!photo.isChecked()) {
                        photoPath = photo.getPath();
                        if (photoPath.startsWith("file:///")) {
                            photoPath = photoPath.replace("file:///", "/");
                        } else if (photoPath.startsWith("file://")) {
                            photoPath = photoPath.replace("file://", "/");
                        } else if (photoPath.startsWith("file:/")) {
                            photoPath = photoPath.replace("file:/", "/");
                        }
                        // The emulated-storage prefix is rewritten only when /storage/sdcard0/
                        // exists. For example, /storage/emulated/0/DCIM/a.jpg becomes
                        // /storage/sdcard0/DCIM/a.jpg.
                        if (photoPath.startsWith("/storage/emulated/0/") && new File("/storage/sdcard0/").exists()) {
                            photoPath =
                                    photoPath.replace("/storage/emulated/0/", "/storage/sdcard0/");
                        }
                        // The normalized local path is passed to ImageCompressor.resizeImageFile
                        // with thumbnailSize before it is queued. The path added to the list is
                        // the same string.
                        ImageCompressor.resizeImageFile(photoPath,
                                thumbnailSize);
                    } else {
                        // remote image: upload the copy from the image loader's disk cache
                        photoPath =
                                ImageLoader.getInstance().getDiskCache().get(photo.getPath()).getPath().replaceFirst("/storage/emulated/0/", "/storage/sdcard0/");
                    }
                    imagePaths.add(photoPath);
                }
                // Reached only when every check passed. An empty photo list still starts an
                // upload, with imageCount 0.
                uploadImages(imagePaths);
                break;
            case R.id.upload_detail_delete_btn:
                // Deletion uses its own ApiRequest, which is handed to DeleteUploadCallback
                // together with the activity, so the requestHelper used for uploads is not
                // involved.
                ApiRequest apiRequest = new ApiRequest();
                try {
                    RequestParams deleteParams = new RequestParams();
                    if (isLoggedIn()) {
                        deleteParams.put("userid", getLoggedInUserId());
                    }
                    // The delete button becomes visible only when onCreate found a non-empty
                    // articleId, and that id is sent here as productid.
                    deleteParams.put("productid", articleId);
                    apiRequest.showProgress(this, R.string.net_data_get_loadding_tips);
                    apiRequest.post("article/MyUploadDel", deleteParams,
                            new DeleteUploadCallback(this, apiRequest));
                } catch (Exception e) {
                    // If building or posting the request throws, the progress dialog opened above
                    // is closed and an error toast is shown.
                    apiRequest.dismissProgress();
                    Util.showToast(this, R.string.net_data_get_error);
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    protected final void onDataReceived(ResultData data) {
        // Only an UploadDraft is applied. A null result from a failed parse fails the instanceof
        // test and changes nothing.
        if (data instanceof UploadDraft) {
            actionBar.setProgressBarVisibility(false);
            UploadDraft draft = (UploadDraft) data;
            // The loaded images replace any photos already selected.
            SelectedPhotos.selected.clear();
            for (int i = 0; i < draft.getImages().size(); i++) {
                UploadPic photo = new UploadPic();
                // checked marks a photo whose path is a server URL. The save handler relies on
                // this flag to fetch the cached file instead of reading a local path.
                photo.setChecked(true);
                photo.setPath((String) draft.getImages().get(i));
                SelectedPhotos.selected.add(photo);
            }

            photoAdapter = new PicGridAdapter(this);
            photoAdapter.addPics(SelectedPhotos.selected);
            photoGrid.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();

            titleView.setText(draft.getTitle());
            descView.setText(draft.getContent());
            List<String> tags = draft.getTags();
            // The cases fall through. Three tags fill tag3, tag2 and tag1; two tags fill tag2 and
            // tag1; one tag fills tag1. An empty list, or more than three tags, fills none.
            switch (tags.size()) {
                case 3:
                    tag3View.setText(tags.get(2));
                case 2:
                    tag2View.setText(tags.get(1));
                case 1:
                    tag1View.setText(tags.get(0));
                    break;
            }
            artistView.setText(draft.getAuthor());
            countryView.setText(draft.getCountry());

            mediaView.setText(draft.getMedia());
            priceView.setText(draft.getPrice());
            channelView.setText(draft.getCategory());
            emailSwitch.setChecked(draft.isReceiveEmail());
        }
    }

    @Override
    protected final void onRequestFailed() {
        actionBar.setProgressBarVisibility(false);
    }

    @Override
    public void onDestroy() {
        // Empties the shared photo list so the next screen starts clean, and undoes both
        // registrations made in onCreate. Without the unregister call, the activity would leak its
        // receiver.
        SelectedPhotos.selected.clear();
        unregisterReceiver(photoReceiver);
        uploadListener.unregister(this);
        super.onDestroy();
    }

    // Uploading images
    private void uploadImages(List<String> mImageList) {
        // The dialog stays up until UploadCompletionListener, or the catch below, dismisses it.
        requestHelper.showProgress(this, R.string.net_data_get_loadding_tips);
        String mPath;
        // A null or empty articleId selects the Upload endpoint, and any other value selects
        // EditUpload. Both URLs already carry a query string, so parameters are appended with &.
        if (TextUtils.isEmpty(articleId)) {
            mPath = "http://www.artshare.example/app/index.php?r=appv1/article/Upload";
        } else {
            mPath = "http://www.artshare.example/app/index.php?r=appv1/article/EditUpload";
        }

        // Creating a multi part request
        UploadRequest request = new UploadRequest(
                UploadDetailActivity.this, UUID.randomUUID().toString(), mPath);

        // Parameters are collected on this first request only so that getParameters can read them
        // back below.
        request.addParameter("imageCount", String.valueOf(mImageList.size()));
        request.addParameter("userid", getLoggedInUserId());
        request.addParameter("title", titleView.getText().toString());
        request.addParameter("desc", descView.getText().toString());
        // the non-empty tag fields joined with "|", as the feed's search sends its tags
        List<String> tagParts = new ArrayList<String>();
        // Empty tag fields are skipped. Tags "a", "", "b" give "a|b", and a single tag "oil" gives
        // "oil" with no separator.
        for (TextView tagView : new TextView[] {tag1View, tag2View, tag3View}) {
            if (tagView.getText().length() > 0) {
                tagParts.add(tagView.getText().toString());
            }
        }
        String tag = TextUtils.join("|", tagParts);
        request.addParameter("tags", tag);
        request.addParameter("artist", artistView.getText().toString());
        request.addParameter("country", countryView.getText().toString());
        request.addParameter("price", priceView.getText().toString());
        request.addParameter("media", mediaView.getText().toString());
        request.addParameter("channel", channelView.getText().toString());
        // The switch state is sent as the string "1" or "0", the same encoding parseDetail reads
        // back.
        request.addParameter("isRecieveEmail", emailSwitch.isChecked() ? "1" : "0");

        // productid is added only for edits, matching the endpoint choice above.
        if (!TextUtils.isEmpty(articleId)) {
            request.addParameter("productid", articleId);
        }

        // the text parameters are sent in the query string of the actual upload request
        for (NameValue parameter : request.getParameters()) {
            // Each name and value is URL-encoded before it is appended. Title "Blue Sky" becomes
            // &title=Blue+Sky, because URLEncoder turns spaces into +.
            mPath += "&" + encodeQueryComponent(parameter.getName()) + "=" + encodeQueryComponent(parameter.getValue());
            Log.d("upload", "setRequest <Parameters> name= " + parameter.getName() + "; value = " + parameter.getValue());
        }
        mPath = mPath.replace(" ", "\u0010");
        // A fresh request is built on the URL that now carries every text field, and it receives
        // only the files. The parameters collected above are therefore not sent a second time in
        // the body.
        request = new UploadRequest(
                UploadDetailActivity.this, UUID.randomUUID().toString(), mPath);
        // for multiple images the parameter names are
        // usericon0, usericon1, usericon2 and so on..
        for (int i = 0; i < mImageList.size(); i++) {
            File file = new File(mImageList.get(i));

            // The server receives the files as usericon0, usericon1 and so on, in the order of
            // imagePaths. Each is sent with its file name and a generic binary content type.
            String paramName = "usericon" + i;
            request.addFileToUpload(mImageList.get(i),
                    paramName, file.getName(), "application/octet-stream");
        }

        // Setting the notification configurations
        request.setNotificationConfig(
                R.drawable.ic_launcher,
                getString(R.string.app_name),
                getString(R.string.upload_text_uploading),
                getString(R.string.upload_text_upload_success),
                getString(R.string.upload_text_upload_error),
                false
        );

        // If starting the upload throws, the dialog is closed here and the exception text is shown
        // in a short toast.
        try {
            // Starting the service
            UploadService.startUpload(request);
        } catch (Exception exc) {
            requestHelper.dismissProgress();
            Toast.makeText(this, "Malformed upload request. " + exc.getLocalizedMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Encodes one query component as UTF-8; String.valueOf turns a null value into the text
     * "null". Java always supports UTF-8, so the wrapping IllegalStateException is not expected in
     * practice.
     */
    private static String encodeQueryComponent(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds an UploadDraft from the draft JSON. Every key except isRecieveEmail is required: a
     * missing key or wrong type throws JSONException, and the whole draft becomes null, which
     * onDataReceived ignores.
     */
    private static UploadDraft parseDetail(JSONObject data) {
        UploadDraft draft = new UploadDraft();
        try {
            draft.setTitle(data.getString("title"));
            // Only the string "0" means no email. Any other value, such as "1", turns it on, and
            // an absent key leaves the draft's default.
            if (data.has("isRecieveEmail")) {
                draft.setReceiveEmail(!"0".equals(data.getString("isRecieveEmail")));
            }

            draft.setCategory(data.getString("Channel"));
            draft.setContent(data.getString("desc"));
            draft.setUserId(data.getString("userid"));
            draft.setCountry(data.getString("Country"));
            draft.setAuthor(data.getString("Artist"));
            draft.setPrice(data.getString("Price"));
            draft.setMedia(data.getString("Media"));

            JSONArray tags = data.getJSONArray("Tags");
            for (int i = 0; i < tags.length(); i++) {
                draft.addTag(tags.getString(i));
            }
            // Each image entry is an object whose url field becomes one draft image. They are kept
            // in array order, which becomes the grid order.
            JSONArray img = data.getJSONArray("imgs");
            for (int i = 0; i < img.length(); i++) {
                draft.addImage(img.getJSONObject(i).getString("url"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            draft = null;
        }
        return draft;
    }

    private int thumbnailSize;

    public static final String INTENT_ARTICLE_ID = "INTENT_ARTICLE_ID";

    public static final String BROADCAST_ACTION_ADD_PIC =
            "BROADCAST_ACTION_ADD_PIC";

    /**
     * Created with the activity, so it exists when onCreate registers it; its only effect is to
     * signal photoGridHandler.
     */
    private BroadcastReceiver photoReceiver = new PhotoAddReceiver(this);

    /**
     * Created during activity construction on the main thread, so messages from PhotoAddReceiver
     * are handled on the UI thread, where the grid may be changed.
     */
    Handler photoGridHandler = new DetailHandler(this);

    /**
     * Converts the GetEdit reply. success true yields parseDetail's draft; success false shows the
     * server's msg and returns null. A missing success, data or msg key reports a format error and
     * returns null.
     */
    @Override
    protected final ResultData parseResponse(JSONObject response) {
        UploadDraft data = null;
        try {
            boolean success = response.getBoolean("success");
            if (success) {
                JSONObject dataJson = response.getJSONObject("data");

                data = parseDetail(dataJson);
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

    /**
     * Registered in onCreate and unregistered in onDestroy. It closes the upload progress dialog
     * when the service reports completion or an error.
     */
    private final AbstractUploadServiceReceiver uploadListener = new UploadCompletionListener(this);
}
