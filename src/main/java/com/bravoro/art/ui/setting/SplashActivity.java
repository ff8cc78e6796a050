/*
 * Shows the app name centred on a plain TextView, then runs a SplashNavigator on the handler one
 * second after onCreate.
 */
package com.bravoro.art.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.bravoro.art.R;

/**
 * The launcher: shows the app's name briefly, then SplashNavigator opens the main tabs.
 */
public class SplashActivity extends Activity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView nameView = new TextView(this);
		nameView.setText(R.string.app_name);
		nameView.setGravity(Gravity.CENTER);
		setContentView(nameView);
		// The Handler was created with the activity on the main thread, so the navigator runs
		// there after 1000 ms.
		this.handler.postDelayed(new SplashNavigator(this), 1000L);
	}
}
