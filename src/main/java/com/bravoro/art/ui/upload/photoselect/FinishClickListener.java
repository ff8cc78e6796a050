/*
 * Closes the detail screen without writing its edited photo list back to the shared selection.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	private PhotoDetailActivity activity;

	FinishClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	

}
