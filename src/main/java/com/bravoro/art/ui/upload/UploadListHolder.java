/*
 * Keeps one list row's views so UploadListAdapter.getView looks them up only when it inflates a
 * new row.
 */
package com.bravoro.art.ui.upload;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class UploadListHolder
{
	ImageView iconView;
	TextView titleView;
	TextView nameView;
	TextView timeView;
	ViewGroup tagsContainer;
	ImageView editView;

	public UploadListHolder(UploadListAdapter adapter)
	{
	}
}
