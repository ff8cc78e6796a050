/*
 * Handles the exit dialog's confirm button: it closes the dialog first, then finishes the activity
 * that showed it.
 */
package com.bravoro.art.ui.base;

import android.view.View;

import com.bravoro.art.ui.view.MessageDialog;

final class DismissFinishListener implements View.OnClickListener {
	private final MessageDialog dialog;
	private BaseActivity activity;

	DismissFinishListener(BaseActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		this.dialog.closeDialog();
		this.activity.finish();
	}
}
