package com.bravoro.art.ui.upload.photoselect;

import android.support.v4.view.Q;

final class PageChangeListener implements Q {
	
	private PhotoDetailActivity activity;

	PageChangeListener(
			PhotoDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Tracks the visible page for the delete button.
	 */
	@Override
	public final void a(int arg0) {
		activity.currentPosition = arg0;
	}

}
