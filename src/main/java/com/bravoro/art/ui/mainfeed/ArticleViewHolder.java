/*
 * Caches one feed row's child views; MainFeedAdapter.getView fills the fields once and stores the
 * holder as the row's tag.
 */
package com.bravoro.art.ui.mainfeed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ArticleViewHolder {
	TextView titleView;
	TextView nameView;
	TextView timeView;
	ImageView iconView;
	ViewGroup tagsContainer;

	public ArticleViewHolder(MainFeedAdapter adapter) {
	}
}
