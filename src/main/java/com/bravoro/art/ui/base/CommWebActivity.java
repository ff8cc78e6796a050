/*
 * Shows one web page in a WebView, taking the address and action-bar title from the extras
 * intent_web_url and intent_web_title. A loading dialog appears first. WebPageClient closes it
 * when the page finishes, or WebKeyListener closes it together with the activity on back. The back
 * icon and load errors also finish the activity.
 */
package com.bravoro.art.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;

public class CommWebActivity extends Activity {

	/**
	 * Package-visible so that WebKeyListener and WebPageClient can check and dismiss it.
	 */
	ProgressDialog	loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_common_webview);

		loadingDialog = ProgressDialog.show(
				this, null, this.getString(R.string.net_data_get_loadding_tips));

		loadingDialog.setOnKeyListener(new WebKeyListener(this));
		
		ActionBar bar = (ActionBar) findViewById(R.id.actionbar);
		bar.setHomeAction(new ActionBarBackListener(this));

		Intent intent = getIntent();
		String url = intent.getStringExtra("intent_web_url");
		String title = intent.getStringExtra("intent_web_title");
		
		bar.setTitle(title);
		
		WebView webView = (WebView) findViewById(R.id.common_webview);
		webView.setWebViewClient(new WebPageClient(this));
		// The value is a percentage, so 300 starts the page at three times its size.
		webView.setInitialScale(300);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 512 * 1024 gives 524,288 bytes for the application cache.
		webSettings.setAppCacheMaxSize(512 * 1024);
		webSettings.setAppCacheEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webSettings.setDefaultTextEncodingName("gb2312");
		
		webView.loadUrl(url);
	}

}
