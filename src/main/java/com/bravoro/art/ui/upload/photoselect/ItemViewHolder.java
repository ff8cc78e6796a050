/*
 * Holds one grid cell's thumbnail, check mark and title views to avoid repeated lookups.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	ImageView icon;
	ImageView selectedIcon;
	TextView title;

	ItemViewHolder(PhotoSelectAdapter adapter) {
	}
}
