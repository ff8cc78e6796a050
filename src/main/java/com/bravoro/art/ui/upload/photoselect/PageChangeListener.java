/*
 * Records the page now shown in the detail pager, which DeleteClickListener uses to choose the
 * photo to remove.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener {
	
	private PhotoDetailActivity activity;

	PageChangeListener(
			PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int arg0) {
		activity.currentPosition = arg0;
	}

}
