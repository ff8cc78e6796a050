/*
 * Backs the main feed list, where each row shows an article's square image, title, name, time and
 * a row of tags. addArticles appends articles and builds each one's tag row at once, so articles
 * and tagLayouts are indexed by the same position, and clear empties both together. getView reuses
 * recycled row views through ArticleViewHolder and moves the prebuilt tag row for its position
 * into that row's tag container.
 */
package com.bravoro.art.ui.mainfeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravoro.art.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public final class MainFeedAdapter extends BaseAdapter {
    private List             articles;
    /**
     * Side length in pixels of each row's square image, computed from the screen width in the
     * constructor.
     */
    private int              imageWidth;
    private List             tagLayouts = new ArrayList();
    private LayoutInflater   inflater;
    private DisplayImageOptions imageOptions;
    private Context context;
    
    public MainFeedAdapter(Context context) {
        this.articles = new ArrayList();
        this.imageWidth = 1000;
        this.context = context;
        
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int paddingLeft = (int)context.getResources().getDimension(R.dimen.activity_padding_left);
        // Screen width minus the padding on both sides (the shift doubles it) minus 20 more; for
        // example, a 1080-pixel display with 16-pixel padding gives 1080 - 32 - 20 = 1028.
        this.imageWidth = wm.getDefaultDisplay().getWidth() - (paddingLeft << 1) - 20;
        
        this.inflater = LayoutInflater.from(context);
        // Images get the shared default background while loading, for an empty URL and on failure,
        // are cached in memory and on disk, and are stretched to the view.
        this.imageOptions = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.icon_default_image_bg)
                            .showImageForEmptyUri(R.drawable.icon_default_image_bg)
                            .showImageOnFail(R.drawable.icon_default_image_bg)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                            .displayer(new RoundedBitmapDisplayer(20))
                            .displayer(new FadeInBitmapDisplayer(0))
                            .build();
    }

    public final MainFeedArticle getArticle(int position) {
        return (MainFeedArticle)this.articles.get(position);
    }

    /**
     * Both lists are emptied together so tag rows stay aligned with articles; callers notify the
     * list afterwards, as the refresh and search paths do.
     */
    public final void clear() {
    	this.articles.clear();
    	this.tagLayouts.clear();
    }

    /**
     * Articles are appended after any existing ones, and their tag rows are built from each
     * article's tags as they are now, so tags added later are not shown.
     */
    public final void addArticles(List articles) {
        this.articles.addAll(articles);
        // One tag row per added article, kept parallel to the article list
        for(int i = 0; i < articles.size(); i++) {
        	List tags = ((MainFeedArticle)articles.get(i)).getTags();
        	
        	LinearLayout tagLayout = new LinearLayout(this.context);
        	ViewGroup.LayoutParams stackLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagLayout.setLayoutParams(stackLayoutParams);
        	
            // An article with no tags still gets an empty tag row, which keeps the two lists
            // aligned.
            for (int j = 0; j < tags.size(); j++) {
                TextView tag = (TextView) inflater.inflate(R.layout.view_main_feed_tags_item, null);
                tag.setText((CharSequence) tags.get(j));
                tagLayout.addView(tag);
            }
            
            this.tagLayouts.add(tagLayout);
        }
    }

    @Override
    public final int getCount() {
        return this.articles.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getArticle(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	ArticleViewHolder holder;
    	
        // A new row is inflated only when the list offers no recycled view; its child views are
        // looked up once and cached in the holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_main_feed_list_item, null);

            holder = new ArticleViewHolder(this);
            holder.titleView = ((TextView)convertView.findViewById(R.id.mainfeed_item_title));
            holder.nameView = ((TextView)convertView.findViewById(R.id.mainfeed_item_name));
            holder.timeView = ((TextView)convertView.findViewById(R.id.mainfeed_item_time));
            holder.iconView = ((ImageView)convertView.findViewById(R.id.mainfeed_item_icon));
            holder.tagsContainer = ((ViewGroup)convertView.findViewById(R.id.mainfeed_item_tags));
            
            // The image is sized imageWidth by imageWidth, a square that nearly spans the screen.
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(this.imageWidth, this.imageWidth);
            holder.iconView.setLayoutParams(iconLayoutParams);
            
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }

        // Text and image are set again on every call because a recycled view still shows its
        // previous position's article.
        ImageLoader.getInstance().displayImage(this.getArticle(position).getIconUrl(), holder.iconView, this.imageOptions);
        holder.titleView.setText(this.getArticle(position).getTitle());
        holder.nameView.setText(this.getArticle(position).getName());
        holder.timeView.setText(this.getArticle(position).getTime());

        // Detach the cached tag row from its previous container before reusing it
        ViewGroup parentView = (ViewGroup)((ViewGroup) this.tagLayouts.get(position)).getParent();
        
        // A view can have only one parent. If this row is still attached to another row's
        // container, that container is emptied before the row is attached here, and so is this
        // recycled container, which may hold the tag row of its previous position.
        if(parentView != null) {
            parentView.removeAllViewsInLayout();
            holder.tagsContainer.removeAllViews();
        } else {
            holder.tagsContainer.removeAllViews();
        }
        
        // Attaching here makes this row's container the tag row's only parent until a later
        // getView call for the same position moves it.
        holder.tagsContainer.addView((View) this.tagLayouts.get(position));
        
        return convertView;
    }
}
