package com.bravoro.art.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.a.a.a.a_2;
import com.a.a.a.h;
import com.a.a.a.v;

public final class ApiRequest {

	private ProgressDialog progressDialog = null;

	a_2 client = null;

	private static String buildUrl(String url) {
		return "http://api.service.example/app/index.php?r=appv1/"
				+ url;
	}

	public final ProgressDialog showProgress(Context context, int msgRes) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(context.getResources().getString(msgRes));
			
			progressDialog.setOnKeyListener(new ProgressKeyListener(this, context));
			progressDialog.setOnCancelListener(new ProgressCancelListener(this, context));
			progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			progressDialog.show();
		}
		return progressDialog;
	}

	public final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	/**
	 * get
	 */
	public final void get(String uri, v params, h response) {
		client = new a_2();
		client.a(30000);
		client.a(5, 10000);// 设置重连次数，设置两次重连的间隔时间

		if (params == null) {
			client.a(buildUrl(uri), response);
		} else {
			client.a(buildUrl(uri), params, response);
		}
	}

	/**
	 * post
	 */
	public final void post(String uri, v params, h response) {
		client = new a_2();
		client.a(30000);
		client.a(5, 10000);

		if (params == null) {
			client.b(buildUrl(uri), response);
		} else {
			client.b(buildUrl(uri), params, response);
		}
	}

}
