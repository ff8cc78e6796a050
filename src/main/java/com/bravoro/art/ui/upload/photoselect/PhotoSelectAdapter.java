/*
 * Feeds a grid of PhotoItem cells. getView reuses or inflates a cell, starts an async thumbnail
 * load through AsyncImageLoader and ImageViewCallback, paints the selection state, and attaches an
 * ItemClickListener. That listener reads and changes selectedCount and selectedPaths, which live
 * here. Cells are recycled, so every bind rewrites all per-row state.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoro.art.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PhotoSelectAdapter extends BaseAdapter {
	
	private ImageLoadCallback loadCallback = new ImageViewCallback(this);
	private AsyncImageLoader imageLoader;
	
	AddPicCallback selectionListener = null;
	Handler handler;
	
	final String tag = getClass().getSimpleName();
	List items;
	private Activity activity;
	/**
	 * Paths picked on this screen, each mapped to itself, updated together with selectedCount by
	 * ItemClickListener.
	 */
	Map selectedPaths = new HashMap();
	int selectedCount = 0;

	public PhotoSelectAdapter(Activity activity, List list, Handler handler) {
		this.activity = activity;
		items = list;
		imageLoader = new AsyncImageLoader();
		this.handler = handler;
	}

	public final void setSelectionListener(AddPicCallback callback) {
		selectionListener = callback;
	}

	@Override
	public final int getCount() {
		int size = 0;
		if (items != null) {
			size = items.size();
		}
		return size;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		View view = convertView;
		if(view == null)
		{
			holder = new ItemViewHolder(this);
			view = View.inflate(activity, R.layout.view_upload_image_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.upload_image_item_icon);
			holder.selectedIcon = (ImageView) view.findViewById(R.id.upload_image_item_isselected);
			holder.title = (TextView)view.findViewById(R.id.upload_image_title);
			view.setTag(holder);
		}
		else
		{
			holder = (ItemViewHolder)view.getTag();
		}
		
		PhotoItem info = (PhotoItem)items.get(position);
		// Tagging the icon with the path before loading lets ImageViewCallback drop a bitmap that
		// arrives after the cell was rebound to another photo.
		holder.icon.setTag(info.path);
		imageLoader.display(holder.icon, info.thumbnailPath, info.path, loadCallback);
		// Both branches are needed because a recycled cell may still show the previous row's mark.
		if (info.selected)
		{
			holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
			holder.title.setBackgroundResource(R.drawable.upload_image_select_bg);
		}
		else
		{
			holder.selectedIcon.setImageResource(-1);
			holder.title.setBackgroundColor(0);
		}
		// A new listener on each bind ties the click to this row's item and holder, not the row
		// the view was first built for.
		holder.icon.setOnClickListener(new ItemClickListener(this, position, info, holder));
		return view;
	}
}
