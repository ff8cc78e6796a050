/*
 * Shows a swipeable row of images loaded from URLs. loadPages inflates one page view per URL up
 * front, starts its image load and appends it to the list that getCount, instantiateItem and
 * destroyItem index by position. The ViewPager attaches a page when it asks for one and detaches
 * it when it destroys it. The page views stay in the list, so a page can be attached again without
 * being inflated or reloaded.
 */
package com.bravoro.art.ui.mainfeed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravoro.art.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public final class IconPagerAdapter extends PagerAdapter {
    private List      pageViews;
    private LayoutInflater    inflater;
    private DisplayImageOptions imageOptions;
    
    public IconPagerAdapter(Context context) {
        this.pageViews = new ArrayList();
        
        this.inflater = LayoutInflater.from(context);
        // Every image shows the same default background while loading, for an empty URL and on
        // failure, is cached in memory and on disk, is stretched to the view's size and fades in
        // over 20 ms.
        this.imageOptions = new DisplayImageOptions.Builder()
                                .showImageOnLoading(R.drawable.icon_default_image_bg)
                                .showImageForEmptyUri(R.drawable.icon_default_image_bg)
                                .showImageOnFail(R.drawable.icon_default_image_bg)
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .considerExifParams(true)
                                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                .displayer(new FadeInBitmapDisplayer(20))
                                .build();        
    }

    @Override
    public final int getCount() {
        return this.pageViews.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * The object returned is the page view itself, which is why isViewFromObject can compare by
     * identity.
     */
    @Override
    public final Object instantiateItem(View v, int position) {
        ((ViewPager)v).addView((View) this.pageViews.get(position));
        return this.pageViews.get(position);
    }

    /**
     * Pages are appended, so a second call adds to the existing pages rather than replacing them.
     */
    public final void loadPages(List urls) {
        for (int i = 0; i < urls.size(); i++) {
            this.pageViews.add(this.renderPageView((String) urls.get(i)));
        }
    }
    
    private View renderPageView(String url) {
        View view = this.inflater.inflate(R.layout.view_article_detail_icon_page_item, null);
        
        ImageView imageView = (ImageView) view.findViewById(R.id.article_detail_icon_pager_item);
        ImageLoader.getInstance().displayImage(url, imageView, this.imageOptions);
        
        view.setOnClickListener(new IconPageClickListener(this));

        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Only detaches the view from the pager; it stays in pageViews for reuse.
     */
    @Override
    public final void destroyItem(View view, int position) {
        ((ViewPager)view).removeView((View) this.pageViews.get(position));
    }
}
