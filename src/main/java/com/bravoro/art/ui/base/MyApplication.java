/*
 * Keeps process-wide state: the signed-in user's details, the tab host and the my-art filter
 * objects. setUserSettings writes each user field to storage, and onCreate reads the same keys
 * back at start-up when a user id was stored, so a login survives a restart. onCreate also
 * configures the shared image loader before any screen runs.
 */
package com.bravoro.art.ui.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.compat.Util;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravoro.art.ui.myart.ArtFilter;
import com.bravoro.art.ui.myart.ArtFilterState;
import com.bravoro.art.ui.setting.UserInfo;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyApplication extends Application {
	
	/**
	 * setUserSettings replaces this whole object. BaseActivity reads the user id and account name
	 * from it.
	 */
	public UserInfo userSettings = new UserInfo();

	public MainTabActivity mainTabActivity = null;

	private ArtFilter myArtState = new ArtFilter();
	/**
	 * Has no setter, so the same object lives as long as the process, unlike myArtState.
	 */
	private ArtFilterState myArtStore = new ArtFilterState();

	public final void setMyArtState(ArtFilter state) {
		this.myArtState = state;
	}

	public final ArtFilter getMyArtState() {
		return this.myArtState;
	}

	public final ArtFilterState getMyArtStore() {
		return this.myArtStore;
	}
	
	public final void setUserSettings(UserInfo userInfo) {
		this.userSettings = userInfo;
		// Each key here must match the key onCreate reads; renaming only one side loses that field
		// on the next start.
		Util.saveString(this, "userid", userInfo.getUserId());
		Util.saveString(this, "account", userInfo.getUserName());	
		// The password is not kept on the device; an empty value replaces any stored one.
		Util.saveString(this, "password", "");	
		Util.saveInt(this, "MsgCount", userInfo.getMessageNum());
		Util.saveInt(this, "LikeCount", userInfo.getNumOfLikes());
		Util.saveString(this, "Phone", userInfo.getLinkedPhone());
		Util.saveString(this, "Email", userInfo.getLinkedEmail());
		Util.saveString(this, "IconUrl", userInfo.getPortraitUrl());
		boolean recMail = userInfo.isReceiveMessage();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// commit writes synchronously, so the flag is stored by the time this method returns.
		prefs.edit().putBoolean("RecMail", recMail).commit();
	}
	
	public final boolean isLoggedIn() {
		boolean result = false;
		// Same test as BaseActivity.isLoggedIn: only an empty user id counts as logged out.
		if (!this.userSettings.getUserId().equals("")) {
			result = true;
		}
		return result;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Context context = getApplicationContext();
		// Sets loader threads to priority 3 and keeps one cached size per image in memory. The
		// disk cache holds 52,428,800 bytes (50 MB) with file names hashed by MD5. LIFO order
		// loads the most recent request first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		         .threadPriority(3)
		         .denyCacheImageMultipleSizesInMemory()
		         .diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
		         .tasksProcessingOrder(QueueProcessingType.LIFO)
		         .writeDebugLogs()
		         .build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
		
		String userId = Util.getString(this, "userid", "");
		// With no stored id nothing is restored, and userSettings keeps the object made at
		// construction.
		if (!userId.equals("")) {
			String userName = Util.getString(this, "account", "");
			String password = Util.getString(this, "password", "");
			int msgCount = Util.getInt(this, "MsgCount", 0);
			int likeCount = Util.getInt(this, "LikeCount", 0);
			String phone = Util.getString(this, "Phone", "");
			String email = Util.getString(this, "Email", "");
			String portraitUrl = Util.getString(this, "IconUrl", "");
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			boolean recMail = prefs.getBoolean("RecMail", false);
			
			this.userSettings.setUserId(userId);
			this.userSettings.setUserName(userName);
			this.userSettings.setPassword(password);
			this.userSettings.setMessageNum(msgCount);
			this.userSettings.setNumOfLikes(likeCount);
			this.userSettings.setLinkedPhone(phone);
			this.userSettings.setLinkedEmail(email);
			this.userSettings.setPortraitUrl(portraitUrl);
			this.userSettings.setReceiveMessage(recMail);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
