/*
 * Runnable that leaves the splash screen. It reads the application's login state, starts
 * MainTabActivity in either branch, and finishes the splash activity so that back does not return
 * to it.
 */
package com.bravoro.art.ui.setting;

import android.content.Intent;

import com.bravoro.art.ui.base.MainTabActivity;
import com.bravoro.art.ui.base.MyApplication;

final class SplashNavigator implements Runnable {
    private SplashActivity activity;

    SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        if(((MyApplication)activity.getApplication()).isLoggedIn()){
            activity.startActivity((new Intent()).setClass(activity.getApplicationContext(), MainTabActivity.class));
        }else{
            activity.startActivity((new Intent()).setClass(activity.getApplicationContext(), MainTabActivity.class));
        }
        activity.finish();
    }
}
