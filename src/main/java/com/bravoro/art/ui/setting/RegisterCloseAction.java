/*
 * Action-bar home button for the register screen: it shows the cancel icon and finishes the
 * activity without setting a result.
 */
package com.bravoro.art.ui.setting;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

final class RegisterCloseAction implements Action {
	private RegisterActivity activity;
	
	RegisterCloseAction(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override public final int getDrawable() {
		return R.drawable.actionbar_cancle_selector;
	}

	@Override public final void performAction() {
		activity.finish();
	}
}
