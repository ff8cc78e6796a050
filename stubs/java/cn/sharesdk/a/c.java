// Stand-in for the share SDK (a share service that can't be had here): the one-key share. It
// collects the parameters the app sets and, when shown, opens the platform list page (an edit page
// of the project's cn.sharesdk.edit code) with those parameters and itself as the ResultHandler.
// It picks no platform and decides no result: the project's edit code hands the parameters back to
// ResultHandler.handle, which passes them to the chosen Platform.
package cn.sharesdk.a;

import android.content.Context;

import cn.sharesdk.edit.PlatformListPage;
import cn.sharesdk.edit.ResultHandler;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class c extends ResultHandler {
	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private boolean directShare;

	/** Option switch the app turns on before setting parameters; nothing here depends on it. */
	public void a() {
	}

	/** Title. */
	public void a(String title) {
		params.put("title", title);
	}

	/** Title link. */
	public void b(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	/** Share text. */
	public void c(String text) {
		params.put("text", text);
	}

	/** Link. */
	public void d(String url) {
		params.put("url", url);
	}

	/** Share without the full edit page: passed to the page as its filter switch. */
	public void a(boolean direct) {
		directShare = direct;
	}

	/** Comment. */
	public void e(String comment) {
		params.put("comment", comment);
	}

	/** Site name. */
	public void f(String site) {
		params.put("site", site);
	}

	/** Shows the platform list page over the context. */
	public void a(Context context) {
		PlatformListPage page = new PlatformListPage(ShareSDK.getPlatformList());
		page.setShareParams(new HashMap<String, Object>(params));
		page.setFilterEnabled(directShare);
		page.setResultHandler(getForwarder());
		page.show(context, null, null);
	}
}
