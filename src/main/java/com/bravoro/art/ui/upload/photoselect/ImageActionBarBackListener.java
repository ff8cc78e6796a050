package com.bravoro.art.ui.upload.photoselect;

import com.markupartist.android.widget.a_2;
import com.bravoro.art.R;

/**
 * Back action for the image grid: closes without adding anything to SelectedPhotos.
 */
final class ImageActionBarBackListener implements a_2 {
	
	private UploadImageActivity activity;

	ImageActionBarBackListener(UploadImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int a() {
		return R.drawable.actionbar_back_selector;
	}

	@Override
	public final void b() {
		activity.finish();
	}

}
