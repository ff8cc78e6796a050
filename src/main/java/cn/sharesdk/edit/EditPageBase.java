/*
 * Splits the chosen share targets between quick sharing and a full edit page. sendPlatforms runs
 * each click item's listener directly. Platforms that support the share, or all of them when
 * filterEnabled is set, go to the ResultForwarder as per-platform parameter maps, and the rest
 * open the full EditPage. Results from that page come back through EditResultListener to the same
 * forwarder. The share parameters and result handler must be set before sending, and onShow closes
 * the page when no handler is set.
 */
package cn.sharesdk.edit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;

import cn.sharesdk.framework.BasePage;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditPageBase extends BasePage {
	protected boolean filterEnabled;// 是否禁用完整编辑的第三方平台
	private PagerAdapter pageAdapter;// 页面的适配器
	private boolean backPressed = false;// 是否执行了返回事件
	private boolean suppressResult = false;
	protected HashMap shareParams;// 分享参数
	private View pageView;// 页面视图
	protected ArrayList selectedPlatforms;
	/**
	 * Receives quick-share maps and, through EditResultListener, results from the full edit page.
	 */
	protected ResultForwarder resultHandler;
	/** 编辑结果 */
	public HashMap editResult;

	@Override
	public final void onCreate(Context activity, Intent intent) {
		super.onCreate(activity, intent);
	}

	/**
	 * <p>
	 * 加载完整编辑页，并将结果通过ResultHandler回调到调用方
	 * </p>
	 * 
	 * @param context
	 *            编辑页的上下文
	 * @param platforms
	 *            需要调用编辑页的目标平台
	 */
	private void loadEditPage(Context context, List platforms) {
		// Uses the runtime class's package, so a subclass in another package looks for EditPage in
		// its own package.
		final String editPageName = getClass().getPackage().getName()
				+ ".EditPage";
		EditPage editPage = null;
		// If the class cannot be found or instantiated, the stack trace is printed and no page is
		// shown.
		try {
			Class pageClazz = Class.forName(editPageName);
			editPage = (EditPage) pageClazz.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// The listener holds this page so that full-edit results reach this page's resultHandler.
		EditResultListener resultListener = new EditResultListener(this);
		editPage.show(context, null, resultListener);
	}

	@Override
	public void onShow() {
		super.onShow();
		// Reset on every show so that a back press recorded earlier is not reported again.
		backPressed = false;
		// Without a handler no result can be delivered, so the page closes at once.
		if (resultHandler == null) {
			finish();
		}
	}

	/**
	 * 显示平台编辑页
	 * 
	 * @param context
	 *            编辑页的上下文
	 * @param platform
	 *            需要调用编辑页的目标平台
	 */
	public final void showEditPage(Context context, Platform platform) {
		List<Object> lst = new ArrayList<Object>(1);
		lst.add(platform);
		loadEditPage(context, lst);
	}

	/** 设置页面的适配器 */
	public final void setPageAdapter(PagerAdapter adapter) {
		pageAdapter = adapter;
	}

	/** 设置页面视图 */
	public final void setPageView(View view) {
		this.pageView = view;
	}

	/**
	 * 发送平台事件
	 * <p>
	 * 1.通过ResultHandler将参数传递到调用方
	 * <p>
	 * 2.加载完整编辑页，通过ResultHandler将参数传递到完整编辑页
	 */
	protected final void sendPlatforms(View view, List platforms) {
		if (pageAdapter != null) {
			PagerAdapter adapter = pageAdapter;
		}

		HashMap fastMap = new HashMap();
		List filtered = new ArrayList();
		for (Object platform : platforms) {
			// Click items are not platforms: their listener runs and they join neither result set.
			if (platform instanceof ClickItem) {
				((ClickItem) platform).listener.onClick(view);
				continue;
			}
			Platform p = (Platform) platform;
			String name = p.getName();
			// With filterEnabled set, every platform takes the quick path whatever PlatformChecker
			// says.
			if (filterEnabled || PlatformChecker.isSupported(p)) {
				// 如果平台支持本次分享，那么将平台参数加入到结果集
				HashMap fixedParams = new HashMap(shareParams);
				fixedParams.put("platform", name);
				fastMap.put(p, fixedParams);
			} else {
				// 不支持的平台交给完整编辑页处理
				filtered.add(p);
			}
		}
		// 如果有可直接分享的平台，那么执行快捷分享
		if (fastMap.size() > 0) {
			resultHandler.forwardResult(fastMap);
		}

		// 如果有不支持本次分享的平台，那么进入完整编辑
		if (filtered.size() > 0) {
			loadEditPage(getContext(), filtered);
		}

		// Closes the page after dispatch, even when neither set had entries.
		finish();
	}

	/** 设置分享结果处理者 */
	public final void setResultHandler(ResultForwarder handler) {
		resultHandler = handler;
	}

	/** 设置选中的平台 */
	public final void setSelectedPlatforms(ArrayList platforms) {
		selectedPlatforms = platforms;
	}

	/** 标记已执行返回事件 */
	protected final void setBackPressed(boolean enable) {
		backPressed = enable;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key sets the flag; other keys pass straight to BasePage.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPressed = true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 设置快捷分享的分享参数 */
	public final void setShareParams(HashMap map) {
		shareParams = map;
	}

	/** 是否禁用完整编辑的第三方平台 */
	public final void setFilterEnabled(boolean enable) {
		filterEnabled = enable;
	}

	@Override
	public boolean onBackPressed() {
		if (backPressed) {
			// Reports only when onKeyDown or setBackPressed set the flag.
			Tracker.report(2, null);
		}
		return super.onBackPressed();
	}

	/** 设置编辑结果 */
	public final void setEditResult(HashMap res) {
		editResult = res;
	}

	public final void setSuppressResult(boolean enable) {
		suppressResult = enable;
	}

	/** 获取页面视图 */
	public final View getPageView() {
		return pageView;
	}
}
