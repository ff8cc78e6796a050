/*
 * Fills the album grid, one cell per AlbumBucket, with its name, its image count and its first
 * image as a cover. Cells are recycled through a view holder kept in the view's tag. Cover bitmaps
 * load off the UI thread through this adapter's own AsyncImageLoader, which reports back through
 * AlbumThumbnailCallback.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoro.art.R;

import java.util.List;

public final class AlbumAdapter extends BaseAdapter {

	private AsyncImageLoader imageLoader;
	private Activity activity;
	private List buckets;
	
	final String tag = this.getClass().getSimpleName();
	
	public AlbumAdapter(Activity activity,List buckets) {
		this.activity=activity;
		this.buckets = buckets;
		imageLoader =  new AsyncImageLoader();
	}
	@Override
	public final int getCount() {
		// A null bucket list shows an empty grid instead of failing.
		return buckets != null ? buckets.size() : 0;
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
		AlbumViewHolder holder;
		// Inflate and look up child views only for a new cell; a recycled cell reuses the holder
		// stored in its tag.
		if(null == convertView){
			holder=new AlbumViewHolder(this);
			convertView=View.inflate(activity, R.layout.view_upload_album_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.upload_image_item_icon);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.upload_image_item_isselected);
			holder.name = (TextView) convertView.findViewById(R.id.upload_ablum_name);
			holder.count = (TextView) convertView.findViewById(R.id.upload_ablum_count);
			convertView.setTag(holder);
		}else{
			holder=(AlbumViewHolder) convertView.getTag();
		}
		
		AlbumBucket bucket = (AlbumBucket) buckets.get(position);
		
		holder.count.setText(bucket.count + "");
		holder.name.setText(bucket.name);
		// The selection mark is hidden on every bind, so a recycled cell never keeps it.
		holder.selectedIcon.setVisibility(ImageView.GONE);
		
		if (bucket.items != null && bucket.items.size() > 0) {
			String thumbnilPath = ((PhotoItem)bucket.items.get(0)).thumbnailPath;
			String imagePath =  ((PhotoItem)bucket.items.get(0)).path;
			// Tag the icon with the cover's full path; AlbumThumbnailCallback compares this tag
			// with the loaded path and ignores results for a cell that has since been rebound.
			holder.icon.setTag(imagePath);
			imageLoader.display(holder.icon, thumbnilPath, imagePath, callback);
		}
		else {
			holder.icon.setImageBitmap(null);
			Log.e(tag, "no images in bucket " + bucket.name);
		}		
		
		return convertView;
	}
	
	private ImageLoadCallback callback = new AlbumThumbnailCallback(this);
	
}
