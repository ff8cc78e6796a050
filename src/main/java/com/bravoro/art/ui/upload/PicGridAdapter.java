/*
 * Grid adapter for the upload detail screen: it shows the chosen photos followed by one trailing
 * "add" cell. Callers fill it with clear() and then addPics(), and then call
 * notifyDataSetChanged(), as DeleteConfirmListener does with the shared SelectedPhotos list.
 * getView loads each photo's path through the Universal Image Loader singleton. It reuses cells
 * through PicGridHolder tags.
 */
package com.bravoro.art.ui.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravoro.art.R;
import com.bravoro.art.ui.upload.photoselect.SelectedPhotos;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public final class PicGridAdapter extends BaseAdapter
{
	/**
	 * Raw list; getView casts each element to UploadPic, so only UploadPic items may be added
	 * through addPics.
	 */
	private List pics = new ArrayList();
	private LayoutInflater inflater;
	private DisplayImageOptions imageOptions;
	
	public PicGridAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
		
		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		context.getResources().getDimension(R.dimen.activity_padding_left);
		windowManager.getDefaultDisplay().getWidth();
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		// One placeholder drawable serves for loading, an empty URI and a failure; images are
		// cached in memory and on disk, and EXIF orientation is applied.
		imageOptions  = options.showImageOnLoading(R.drawable.icon_default_image_bg).showImageForEmptyUri(R.drawable.icon_default_image_bg).showImageOnFail(R.drawable.icon_default_image_bg).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(20)).displayer(new FadeInBitmapDisplayer(0)).build();
	}
	 
	public final void clear() 
	{
		this.pics.clear();
	}
	
	public final void addPics(List paramList)
	{
		this.pics.addAll(paramList);
	}
	
	// one extra cell for the "add" button
	@Override
	public final int getCount() 
	{
		return pics.size() + 1;
	}

	@Override
	public final Object getItem(int paramInt) 
	{ 
		// getItem returns null and getItemId returns 0 for every position, so neither can identify
		// a photo; callers must use the position.
		return null; 
	}
	
	@Override
	public final long getItemId(int paramInt) 
	{
		return 0;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup paramViewGroup) 
	{
		PicGridHolder holder;
		
	    if (convertView == null) 
	    {
	    	convertView = this.inflater.inflate(R.layout.view_upload_detail_select_grid_item, paramViewGroup, false);
	    	
	    	holder = new PicGridHolder(this);	    	
	    	holder.iconView = (ImageView)convertView.findViewById(R.id.upload_detail_pic_item_icon);
	    	
	    	convertView.findViewById(R.id.upload_detail_pic_item_state);
	    	convertView.setTag(holder);
	    }
	    else
	    {
	    	holder = (PicGridHolder)convertView.getTag();
	    }
	    
	    // Visibility is reset first because a recycled cell may have been hidden by the maxCount
	    // check below.
	    holder.iconView.setVisibility(View.VISIBLE);
	    
	    // A position equal to pics.size() is the trailing add cell; with 2 photos, positions 0 and
	    // 1 load images and position 2 shows the add icon.
	    if (position == this.pics.size()) 
	    {
	    	holder.iconView.setBackgroundResource(R.drawable.icon_default_image_bg);
	    	holder.iconView.setImageResource(R.drawable.icon_add_unfocused);
	    }
	    else
	    { 
	    	String path = ((UploadPic)this.pics.get(position)).getPath();
	    	ImageLoader.getInstance().displayImage(path, holder.iconView, this.imageOptions);
	    }
	    
	    // When the list already holds maxCount photos, the add cell sits at index maxCount and is
	    // hidden here, so no more photos can be added from the grid.
	    if (position == SelectedPhotos.maxCount) {
	    	holder.iconView.setVisibility(View.GONE);
	    }
	    
	    return convertView;
	}
}
