/*
 * Configures an AlertDialog.Builder through setMessage and the two button setters, then show
 * builds and shows the dialog. Each button gets a ButtonForwarder, which turns the dialog click
 * into a View.OnClickListener call with the clicked Button as the view. The setters take effect
 * only if called before show.
 */
package com.bravoro.art.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message with a positive and a negative button. The buttons call View.OnClickListeners; the
 * listener closes the dialog itself with closeDialog.
 */
public final class MessageDialog {
	private final AlertDialog.Builder builder;
	/**
	 * Null until show; closeDialog does nothing before then.
	 */
	private AlertDialog dialog;

	public MessageDialog(Context context) {
		this.builder = new AlertDialog.Builder(context);
	}

	public final void setMessage(int resId) {
		this.builder.setMessage(resId);
	}

	public final void setPositiveButton(int textId, View.OnClickListener listener) {
		this.builder.setPositiveButton(textId, new ButtonForwarder(listener));
	}

	public final void setNegativeButton(int textId, View.OnClickListener listener) {
		this.builder.setNegativeButton(textId, new ButtonForwarder(listener));
	}

	public final void show() {
		// Every show builds a new dialog and replaces the one held, so closeDialog dismisses only
		// the latest.
		this.dialog = this.builder.show();
	}

	public final void closeDialog() {
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
	}

	private final class ButtonForwarder implements DialogInterface.OnClickListener {
		private final View.OnClickListener listener;

		ButtonForwarder(View.OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public final void onClick(DialogInterface dialogInterface, int which) {
			// which names the clicked button, for example DialogInterface.BUTTON_POSITIVE, and
			// getButton finds that Button on the shown dialog.
			this.listener.onClick(dialog.getButton(which));
		}
	}
}
