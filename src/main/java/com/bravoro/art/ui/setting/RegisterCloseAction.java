package com.bravoro.art.ui.setting;

import com.markupartist.android.widget.a_2;
import com.bravoro.art.R;

/**
 * Action-bar button showing the cancel icon that closes the register screen.
 */
final class RegisterCloseAction implements a_2 {
	private RegisterActivity activity;
	
	RegisterCloseAction(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override public final int a() {
		return R.drawable.actionbar_cancle_selector;
	}

	@Override public final void b() {
		activity.finish();
	}
}
