/*
 * Relays results from the full edit page to the EditPageBase that opened it. The editRes entry of
 * a non-null map is forwarded through that page's resultHandler, and other data is ignored.
 */
package cn.sharesdk.edit;

import cn.sharesdk.framework.BasePage;

import java.util.HashMap;

/**
 * <p>
 * 完整编辑页面回调处理者
 * </p>
 */
final class EditResultListener extends BasePage {
	private EditPageBase page;

	EditResultListener(EditPageBase page) {
		this.page = page;
	}

	@Override
	public final void onResult(HashMap data) {
		if (data == null) {
			return;
		}

		if (data.containsKey("editRes")) {
			HashMap res = (HashMap) data.get("editRes");
			page.resultHandler.forwardResult(res);
		}
	}

}
