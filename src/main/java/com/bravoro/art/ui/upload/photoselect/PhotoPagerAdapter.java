/*
 * Pager adapter whose pages are image views built up front by loadPages, one per photo, each
 * filled by Universal Image Loader. The page View itself is the key object returned by
 * instantiateItem, so isViewFromObject is an identity check. removePage only edits the list; the
 * caller then notifies the pager, as DeleteClickListener does.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravoro.art.R;
import com.bravoro.art.ui.upload.UploadPic;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public final class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter {

	private List pages;

	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;

	public PhotoPagerAdapter(Context activity) {
		pages = new ArrayList();
		inflater = LayoutInflater.from(activity);

		 // Shows the default image while loading, for an empty path and on failure; caches in
		 // memory and on disk, honors EXIF orientation and fades in over 20 ms.
		 displayOptions = new DisplayImageOptions.Builder()
		 .showImageOnLoading(R.drawable.icon_default_image_bg)
		 .showImageForEmptyUri(R.drawable.icon_default_image_bg)
		 .showImageOnFail(R.drawable.icon_default_image_bg)
		 .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(20)).build();
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		return pages.get(position);
	}
	
	public final void removePage(int position) {
		pages.remove(position);
	}

	@SuppressWarnings("unchecked")
	public final void loadPages(List photos) {
		for (int i=0; i<photos.size(); i++) {
			// getPath of each UploadPic is the image location passed to the loader; it is also
			// stored as the page's tag.
			String photo = ((UploadPic) photos.get(i)).getPath();
			View pageView = inflater.inflate(R.layout.view_photo_detail_page_item,
					null);
			ImageView imageView = (ImageView) pageView
					.findViewById(R.id.banner_page_item_view);
			
			 ImageLoader.getInstance().displayImage(photo, imageView, displayOptions);
			pageView.setTag(photo);
			pages.add(pageView);
		}
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public final void destroyItem(View container, int position) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

}
