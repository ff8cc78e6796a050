/*
 * Handles the exit dialog's cancel button by closing the dialog only, which leaves the activity
 * running.
 */
package com.bravoro.art.ui.base;

import android.view.View;

import com.bravoro.art.ui.view.MessageDialog;

final class DismissListener implements View.OnClickListener {
	private final MessageDialog dialog;

	DismissListener(BaseActivity act, MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		this.dialog.closeDialog();
	}
}
