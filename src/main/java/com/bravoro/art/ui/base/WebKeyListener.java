/*
 * Lets the back key leave a web page while the loading dialog has focus: it dismisses the dialog
 * if it is showing and finishes the activity.
 */
package com.bravoro.art.ui.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class WebKeyListener implements DialogInterface.OnKeyListener {
	
	private CommWebActivity activity;
	
	WebKeyListener(CommWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface paramDialogInterface,
			int paramInt, KeyEvent paramKeyEvent) {
		switch (paramKeyEvent.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (this.activity.loadingDialog.isShowing())
				this.activity.loadingDialog.dismiss();
			this.activity.finish();
			break;
		}
		// Returning false leaves the key event unconsumed; keys other than back do nothing.
		return false;
	}
}
