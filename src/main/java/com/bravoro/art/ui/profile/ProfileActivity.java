/*
 * Profile screen for the logged-in user: upload, like and share counts, linked phone and email, an
 * email-notification switch and a portrait. Profile data goes through loadProfile, then request,
 * parseResponse and onDataReceived, or through onRequestFailed, which falls back to a cache.
 * Tapping the portrait registers addPicReceiver and uploadCallback and opens PhotoSelectPopup. The
 * camera path then runs takePhoto, onActivityResult and uploadPortrait. The album path runs
 * AddPicReceiver, PhotoSelectHandler and uploadPortrait. photoPath is shared across these steps,
 * and UploadCallback shows it in the portrait view when the upload completes.
 */
package com.bravoro.art.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.alexbbb.uploadservice.UploadService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.MyApplication;
import com.bravoro.art.ui.base.ResultData;
import com.bravoro.art.ui.base.TabEntry;
import com.bravoro.art.ui.setting.LoginActivity;
import com.bravoro.art.ui.setting.UserInfo;
import com.bravoro.art.ui.upload.UploadDetailActivity;
import com.bravoro.art.ui.upload.UploadListActivity;
import com.bravoro.art.ui.view.Switch;
import com.bravoro.art.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.bravoro.art.util.ApiRequest;

import java.io.File;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends BaseActivity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private ActionBar actionBar;

	private TextView uploadCountView;
	private TextView likeCountView;
	private TextView sharedCountView;
	private TextView phoneView;
	private TextView emailView;
	private TextView passwordView;
	/**
	 * Pixel size from a dimension resource; PhotoSelectHandler resizes album photos to it before
	 * upload.
	 */
	int portraitSize;
	DisplayImageOptions imageOptions;

	ImageView portraitView;
	Switch receiveEmailSwitch;
	View unloginView;
	PullToRefreshScrollView pullRefreshScrollView;
	/**
	 * Holds the portrait being uploaded. It is a plain path during uploadPortrait and is later
	 * read by UploadCallback to show the new image.
	 */
	String photoPath = "";

	/**
	 * Used only for the progress dialog around portrait uploads; UploadCallback dismisses it on
	 * completion or error.
	 */
	final ApiRequest networkClient = new ApiRequest();

	/**
	 * Created during activity construction, so this Handler is bound to the main thread's looper.
	 */
	Handler photoSelectHandler = new PhotoSelectHandler(this);

	final com.alexbbb.uploadservice.AbstractUploadServiceReceiver uploadCallback = new UploadCallback(this);

	BroadcastReceiver addPicReceiver = new AddPicReceiver(this);
	
	private BroadcastReceiver loginReceiver =new LoginReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_profile);

		pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		pullRefreshScrollView.setOnRefreshListener(new RefreshListener(this));

		actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.tab_menu_title_profile);
		actionBar.setHomeAction(new ActionBarListener(this));
		uploadCountView = (TextView) findViewById(R.id.profile_item_upload_title);
		likeCountView = (TextView) findViewById(R.id.profile_item_liked_title);
		sharedCountView = (TextView) findViewById(R.id.profile_item_shared_title);
		phoneView = (TextView) findViewById(R.id.profile_item_link_phone);
		emailView = (TextView) findViewById(R.id.profile_item_link_email);
		passwordView = (TextView) findViewById(R.id.profile_item_password);
		receiveEmailSwitch = (Switch) findViewById(R.id.profile_title_switch);
		portraitView = (ImageView) findViewById(R.id.profile_item_usericon);
		portraitView.setOnClickListener(this);

		findViewById(R.id.profile_item_upload_layout).setOnClickListener(this);
		findViewById(R.id.profile_item_liked_layout).setOnClickListener(this);
		findViewById(R.id.profile_item_shared_layout).setOnClickListener(this);
		findViewById(R.id.profile_item_logout_btn).setOnClickListener(this);
		findViewById(R.id.profile_item_del_account_btn).setOnClickListener(this);
		unloginView=findViewById(R.id.user_unlogin_view);
		View unloginbtn=findViewById(R.id.user_unlogin_heard_login_btn);
		unloginbtn.setSelected(true);
		unloginbtn.setOnClickListener(this);

		portraitSize = (int) getResources().getDimension(R.dimen.standard_width32);
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default_image_bg)
				.showImageForEmptyUri(R.drawable.icon_default_image_bg).showImageOnFail(R.drawable.icon_default_image_bg).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		android.support.v4.compat.Util.saveLong(this, "PRE_UPDATE_TIME_PROFILE", 0L);
				// Logged-in users see the profile at once; others see the login prompt view
				// instead.
				if (isLoggedIn()) {
					pullRefreshScrollView.setVisibility(View.VISIBLE);
					unloginView.setVisibility(View.GONE);
					if (android.support.v4.compat.Util.isExpired(android.support.v4.compat.Util.getLong(this,
							"PRE_UPDATE_TIME_PROFILE", 2147483647L),
							10080)) {
						loadProfile();
					} else {
						// Fallback when the stored refresh time has not expired: cached data is
						// shown instead of making a network call.
						loadCache("mainfeed");
					}
				}else{
					unloginView.setVisibility(View.VISIBLE);
					pullRefreshScrollView.setVisibility(View.GONE);
				}
	}
	
	@Override
	public void onDestroy(){
		// loginReceiver is registered in onStart, so it is unregistered here.
		unregisterReceiver(loginReceiver);
		// The catch also covers the case where the portrait was never tapped, so addPicReceiver
		// was never registered.
		try {
			unregisterReceiver(addPicReceiver);  // still registered unless an upload completed
		} catch (IllegalArgumentException notRegistered) {
		}
		super.onDestroy();
	}

	@Override
	public void onStart(){
		IntentFilter loginfilter = new IntentFilter();
		loginfilter.addAction("BROADCAST_ACTION_LOGIN");
		loginfilter.addAction("BROADCAST_ACTION_LOGINOUT");
		registerReceiver(loginReceiver, loginfilter);
		super.onStart();
	}

	/**
	 * Every key except isRecieveEmail is required: one missing or mistyped key throws, and the
	 * method returns null instead of a partial profile. Only the string "0" turns email off, so
	 * "1" or any other value gives true. If the key is absent, receiveEmail keeps its default of
	 * false.
	 */
	private static UserProfile parseUserProfile(JSONObject data) {
		UserProfile profile = new UserProfile();
		try {
			profile.setUserName(data.getString("userName"));
			profile.setUploadCount(data.getInt("messageNum"));
			profile.setLikeCount(data.getInt("numOfLikes"));
			profile.setSharedCount(data.getInt("numOfShared"));
			profile.setLinkedPhone(data.getString("linkedPhone"));
			profile.setLinkedEmail(data.getString("linkedEmail"));
			profile.setPortraitUrl(data.getString("portraitUrl"));
			if (data.has("isRecieveEmail")) {
				profile.setReceiveEmail(!data.getString("isRecieveEmail").equals("0"));
			}
		} catch (JSONException e) {
			profile = null;
			e.printStackTrace();
		}
		return profile;
	}

	/**
	 * The progress dialog opened here is closed by UploadCallback, or in the catch block if the
	 * request cannot be started.
	 */
	final void uploadPortrait(String path) {
		networkClient.showProgress(this, R.string.net_data_get_loadding_tips);
		// This first request is never started. It only collects parameters, which are then
		// appended to the URL, e.g. a user id of 42 adds "&userid=42".
		com.alexbbb.uploadservice.UploadRequest msgRequest = new com.alexbbb.uploadservice.UploadRequest(this, UUID
				.randomUUID().toString(), "http://www.gallery.example/galleryapp/index.php?r=appv1/user/PortraitUpload");
		msgRequest.addParameter("userid", getLoggedInUserId());
		Iterator iterator = msgRequest.getParameters().iterator();
		String paramsStr = "http://www.gallery.example/galleryapp/index.php?r=appv1/user/PortraitUpload";
		// append the request parameters to the upload URL
		while (iterator.hasNext()) {
			com.alexbbb.uploadservice.NameValue param = (com.alexbbb.uploadservice.NameValue) iterator.next();
			paramsStr +="&"+param.getName()+"="+param.getValue();
			Log.d("upload", "setRequest <Parameters> name= "+param.getName()+"; value = "+param.getValue());
		}
		paramsStr=paramsStr.replace(" ", "\u0010");
		com.alexbbb.uploadservice.UploadRequest uploadRequest = new com.alexbbb.uploadservice.UploadRequest(this, UUID
				.randomUUID().toString(), paramsStr);
		// The file is sent under the form field "usericon", named after the last part of the path.
		uploadRequest.addFileToUpload(path, "usericon", new File(path).getName(),
				"application/octet-stream");
		uploadRequest.setNotificationConfig(R.drawable.ic_launcher, getString(R.string.app_name),
				getString(R.string.upload_text_uploading),
				getString(R.string.upload_text_upload_success),
				getString(R.string.upload_text_upload_error), false);
		try {
			UploadService.startUpload(uploadRequest);
		} catch (Exception exc) {
			networkClient.dismissProgress();
			Toast.makeText(this, "Malformed upload request. " +
					exc.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The action bar spinner stays on until onDataReceived or onRequestFailed turns it off. The
	 * user id is sent only when logged in.
	 */
	final void loadProfile() {
		actionBar.setProgressBarVisibility(true);
		RequestParams params = new RequestParams();
		if(isLoggedIn()){
			params.put("userid", getLoggedInUserId());
		}
		String url="user/userprofile";
		request(url, params);
	}
	
	/**
	 * The LoginReceiver in this activity also receives this broadcast and switches the screen to
	 * the login prompt if isLoggedIn is now false.
	 */
	private void broadcastLogout(){
		Intent mIntent = new Intent();
		mIntent.setAction("BROADCAST_ACTION_LOGINOUT");
		sendBroadcast(mIntent); 
	}

	/**
	 * Returns null both when the server reports failure, after showing its msg, and when the JSON
	 * is malformed.
	 */
	@Override
	protected final ResultData parseResponse(JSONObject response) {
		UserProfile data = null;
		try {
			if (response.getBoolean("success")) {
				data = parseUserProfile(response.getJSONObject("data"));
			} else {
				showErrorMessage(response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendFormatError(R.string.net_data_data_format_error);
		}
		return data;
	}

	@Override
	protected final void onDataReceived(ResultData data) {
		// A null or non-profile result skips the whole block.
		if (data instanceof UserProfile) {
			actionBar.setProgressBarVisibility(false);
			pullRefreshScrollView.onRefreshComplete();
			// This timestamp is what the expiry check in onCreate reads on later launches.
			android.support.v4.compat.Util.saveLong(this, "PRE_UPDATE_TIME_PROFILE", System.currentTimeMillis());
			UserProfile profile = (UserProfile) data;
			uploadCountView.setText(getString(R.string.profile_title_text_upload, profile.getUploadCount()));
			likeCountView.setText(getString(R.string.profile_title_text_like, profile.getLikeCount()));
			sharedCountView.setText(getString(R.string.profile_title_text_share, profile.getSharedCount()));
			phoneView.setText(profile.getLinkedPhone());
			emailView.setText(profile.getLinkedEmail());
			passwordView.setText("");
			receiveEmailSwitch.setChecked(profile.getReceiveEmail());
			// The listener is attached after setChecked, so filling the switch from server data
			// does not post a change back to the server.
			receiveEmailSwitch.setOnCheckedChangeListener(this);

			ImageLoader.getInstance().displayImage(profile.getPortraitUrl(), portraitView, imageOptions);
		}
	}

	@Override
	protected final void onRequestFailed() {
		actionBar.setProgressBarVisibility(false);
		pullRefreshScrollView.onRefreshComplete();
		loadCache("category/category");
	}

	/**
	 * Stores the capture target in photoPath before launching the camera, because onActivityResult
	 * needs the path to find the file.
	 */
	public final void takePhoto() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			File PHOTO_DIR = new File(Environment.getExternalStorageDirectory()
					+ "/gallery/");
			if (!PHOTO_DIR.exists()) {
				PHOTO_DIR.mkdirs();// 创建照片的存储目录
			}
			File file = new File(PHOTO_DIR, String.valueOf(System
					.currentTimeMillis()) + ".jpg");
			// photoPath now points to a new timestamp-named .jpg under the gallery folder, e.g.
			// "<external>/gallery/<millis>.jpg".
			photoPath = file.getPath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
			startActivityForResult(intent, UploadDetailActivity.INTENT_CODE_CAMERA);
		} else {
			Toast.makeText(ProfileActivity.this, "no sdcard",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case UploadDetailActivity.INTENT_CODE_CAMERA:
			if (resultCode == RESULT_OK) {
				// The upload uses the plain path. Only after that is photoPath wrapped in the file
				// scheme, so that UploadCallback can show it through ImageLoader.
				uploadPortrait(photoPath);
				photoPath = ImageDownloader.Scheme.FILE
						.wrap(photoPath);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * Sends the new email preference to the server. The switch listener stays detached until
	 * ReceiveEmailHandler, or the catch block below, reattaches it. That way the handler's
	 * setChecked calls do not start another request.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.profile_title_switch:
			// This local client shadows the field. It is passed to ReceiveEmailHandler so that the
			// handler closes the same progress dialog.
			final ApiRequest networkClient = new ApiRequest();
			try {
				RequestParams params = new RequestParams();
				if(isLoggedIn()){
					params.put("userid", getLoggedInUserId());
				}
				// "1"/"0" matches parseUserProfile, which treats only "0" as off.
				params.put("isRecieveEmail", isChecked ? "1" : "0");
				receiveEmailSwitch.setOnCheckedChangeListener(null);

				networkClient.showProgress(this, R.string.net_data_get_loadding_tips);
				String url="user/recieveemail";
				networkClient.post(url, params,
						new ReceiveEmailHandler(this, networkClient, isChecked));

			} catch (Exception exc) {
				networkClient.dismissProgress();
				android.support.v4.compat.Util.showToast(this, R.string.net_data_get_error);
				// Reverts the switch to its state before the tap, and only then reattaches the
				// listener so the revert is not sent.
				receiveEmailSwitch.setChecked(!isChecked);
				receiveEmailSwitch.setOnCheckedChangeListener(this);
				exc.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.user_unlogin_heard_login_btn:
			Intent intent=new Intent();
			intent.setClass(getApplicationContext(), LoginActivity.class);
			startActivity(intent);
			
			break;
		case R.id.profile_item_upload_layout:
			intent=new Intent();
			intent.putExtra("INTENT_USER_ID", getLoggedInUserId());
			intent.setClass(getApplicationContext(), UploadListActivity.class);
			startActivity(intent);
			break;
		case R.id.profile_item_liked_layout:
			MyApplication app = (MyApplication) getApplication();
			((TabEntry) app.mainTabActivity.tabItems.get(3)).getIntent().putExtra("INTENT_RECENT_TYPE", 2);
			app.mainTabActivity.selectTab(3);
			Intent mIntent = new Intent();
			mIntent.setAction("BROADCAST_ACTION_RECENT");
			mIntent.putExtra("INTENT_RECENT_TYPE", 2);
			sendBroadcast(mIntent); 
			break;
		case R.id.profile_item_shared_layout:
			app = (MyApplication) getApplication();
			((TabEntry) app.mainTabActivity.tabItems.get(3)).getIntent().putExtra("INTENT_RECENT_TYPE", 3);
			app.mainTabActivity.selectTab(3);
			mIntent = new Intent();
			mIntent.setAction("BROADCAST_ACTION_RECENT");
			mIntent.putExtra("INTENT_RECENT_TYPE", 3);
			sendBroadcast(mIntent); 
			break;
			case R.id.profile_item_logout_btn:
				// Logout keeps only the account name in the new settings; account deletion below
				// stores a completely empty UserInfo.
				UserInfo empty = new UserInfo();
				empty.setUserName(getAccount());
				((MyApplication) getApplication()).setUserSettings(empty);
				broadcastLogout();
				break;
				case R.id.profile_item_del_account_btn:
					empty = new UserInfo();
					((MyApplication) getApplication()).setUserSettings(empty);
					broadcastLogout();
					break;
		case R.id.profile_item_usericon:
			IntentFilter filter = new IntentFilter();
			filter.addAction("BROADCAST_ACTION_ADD_PIC");
			// Both receivers are registered before the popup appears, so a result from either the
			// album or the camera flow is caught. They are unregistered in UploadCallback and
			// onDestroy.
			registerReceiver(addPicReceiver, filter);
			uploadCallback.register(this);
			new PhotoSelectPopup(this, this, pullRefreshScrollView);
			break;
		}
	}
}
