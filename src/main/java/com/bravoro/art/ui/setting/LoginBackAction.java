package com.bravoro.art.ui.setting;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

/**
 * Action-bar button showing the cancel icon that closes the login screen.
 */
final class LoginBackAction implements Action {
	private LoginActivity activity;
	
	LoginBackAction(LoginActivity activity) {
		this.activity = activity;
	}

	@Override public final int getDrawable() {
		return R.drawable.actionbar_cancle_selector;
	}

	@Override public final void performAction() {
		activity.finish();
	}
}
