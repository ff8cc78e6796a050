/*
 * Per-cell view holder that PicGridAdapter stores as a view tag, so getView can reuse the icon
 * view.
 */
package com.bravoro.art.ui.upload;

import android.widget.ImageView;

public final class PicGridHolder
{
	public ImageView iconView;
	
	public PicGridHolder(PicGridAdapter adapter)
	{
	}
}
