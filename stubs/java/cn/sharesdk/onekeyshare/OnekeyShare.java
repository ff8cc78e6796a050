// Stand-in for the share SDK (a share service that can't be had here): the one-key share. It
// collects the parameters the app sets and, when shown, opens the platform list page (an edit page
// of the project's cn.sharesdk.edit code) with those parameters and itself as the ResultHandler.
// It picks no platform and decides no result: the project's edit code hands the parameters back to
// ResultHandler.handle, which passes them to the chosen Platform.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.edit.PlatformListPage;
import cn.sharesdk.edit.ResultHandler;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare extends ResultHandler {
	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private boolean directShare;

	/** Turns off single sign-on through a platform's client app when authorising; nothing here depends on it. */
	public void disableSSOWhenAuthorize() {
	}

	/** Title. */
	public void setTitle(String title) {
		params.put("title", title);
	}

	/** Title link. */
	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	/** Share text. */
	public void setText(String text) {
		params.put("text", text);
	}

	/** Link. */
	public void setUrl(String url) {
		params.put("url", url);
	}

	/** Share without the full edit page: passed to the page as its filter switch. */
	public void setSilent(boolean silent) {
		directShare = silent;
	}

	/** Comment. */
	public void setComment(String comment) {
		params.put("comment", comment);
	}

	/** Site name. */
	public void setSite(String site) {
		params.put("site", site);
	}

	/** Shows the platform list page over the context. */
	public void show(Context context) {
		PlatformListPage page = new PlatformListPage(ShareSDK.getPlatformList());
		page.setShareParams(new HashMap<String, Object>(params));
		page.setFilterEnabled(directShare);
		page.setResultHandler(getForwarder());
		page.show(context, null, null);
	}
}
