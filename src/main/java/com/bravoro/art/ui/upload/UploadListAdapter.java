/*
 * List adapter for the user's uploaded articles. addArticles appends articles and rebuilds a
 * parallel list of tag rows, one LinearLayout of tag TextViews per article, so after each call
 * tagLayouts.get(i) belongs to articles.get(i). getView fills a recycled row through
 * UploadListHolder with the cover image, title, user name and time, and moves the article's stored
 * tag row into that row's tag container. Tapping a row's edit icon opens UploadDetailActivity for
 * a result, using the article id read back from the icon's tag.
 */
package com.bravoro.art.ui.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class UploadListAdapter extends BaseAdapter 
implements View.OnClickListener
{
  /**
   * Raw list of UploadArticle; getArticle and getView cast each element.
   */
  private List articles;
  private Activity activity;
  private DisplayImageOptions imageOptions;
  private LayoutInflater inflater;
  /**
   * Side length in pixels of the square cover image, computed in the constructor.
   */
  private int width;
  /**
   * Tag rows indexed like articles; clear() leaves this list alone, and the next addArticles
   * rebuilds it.
   */
  private List tagLayouts;
  
  public UploadListAdapter(Activity paramActivity)
  {
    this.articles = new ArrayList();
    this.width = 1000;    
    this.tagLayouts = new ArrayList();
    this.activity = paramActivity;
    WindowManager windowManager = (WindowManager)this.activity.getSystemService(Context.WINDOW_SERVICE);
    int padding = (int)paramActivity.getResources().getDimension(R.dimen.activity_padding_left);
    int screenWidth = windowManager.getDefaultDisplay().getWidth();
    // Screen width minus the left padding on both sides (padding << 1 doubles it) minus 20; for
    // example, a 720 px screen with 16 px padding gives 720 - 32 - 20 = 668.
    this.width = (screenWidth - (padding << 1) - 20);
    
    this.inflater = LayoutInflater.from(paramActivity);
    DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
    // Unlike PicGridAdapter's options, these options scale images with EXACTLY_STRETCHED to fill
    // the square icon.
    this.imageOptions = options.showImageOnLoading(R.drawable.icon_default_image_bg).showImageForEmptyUri(R.drawable.icon_default_image_bg).showImageOnFail(R.drawable.icon_default_image_bg).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).displayer(new RoundedBitmapDisplayer(20)).displayer(new FadeInBitmapDisplayer(0)).build();
  }
  
  public final UploadArticle getArticle(int paramInt)
  {
    // UploadItemClickListener passes the list position minus 1 as the index.
    return (UploadArticle)this.articles.get(paramInt);
  }
  
  public final void clear()
  {
    // Only articles are cleared; the count drops to 0, so stale tag rows are not read before
    // addArticles rebuilds them.
    this.articles.clear();
  }
  
  public final void addArticles(List paramList)
  {
    this.articles.addAll(paramList);
    // one tag row per article, rebuilt so that it stays in step with the articles
    this.tagLayouts.clear();
    // The rebuild covers every article, old and new, so adding a page recreates the tag rows of
    // earlier pages too; the loop ends when i reaches the article count.
    for (int i = 0;; i++)
    {
      if (i >= this.articles.size())
        return;
      List localList = ((UploadArticle)this.articles.get(i)).getTags();
      LinearLayout localLinearLayout = new LinearLayout(this.activity);
      localLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // Adds one inflated view per tag string and then stores the row; an article with no tags
      // still gets an empty row, which keeps the indices aligned.
      for (int j = 0; ; j++)
      {
        if (j >= localList.size())
        {
          this.tagLayouts.add(localLinearLayout);
          break;
        }
        // The inflated root is cast straight to TextView, so view_main_feed_tags_item must have a
        // TextView as its root.
        View localView = this.inflater.inflate(R.layout.view_main_feed_tags_item, null);
        TextView localTextView = (TextView)localView;
        CharSequence str1 = (CharSequence)localList.get(j);
        localTextView.setText(str1);
        localLinearLayout.addView(localView);
      }
    }
  }
  
  public final int getCount()
  {
    return this.articles.size();
  }
  
  public final Object getItem(int paramInt)
  {
    return getArticle(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // The position doubles as the id.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    UploadListHolder localUploadListHolder;
      // Child views are looked up only when a new row is inflated; recycled rows get them back
      // from the holder stored in the tag.
      if (paramView == null) {
        paramView = this.inflater.inflate(R.layout.view_upload_list_item, null);
        localUploadListHolder = new UploadListHolder(this);
        TextView localTextView = (TextView)paramView.findViewById(R.id.mainfeed_item_title);
        localUploadListHolder.titleView = localTextView;
        TextView localTextView1 = (TextView)paramView.findViewById(R.id.mainfeed_item_name);
        localUploadListHolder.nameView = localTextView1;
        TextView localTextView2 = (TextView)paramView.findViewById(R.id.mainfeed_item_time);
        localUploadListHolder.timeView = localTextView2;
        ImageView localImageView1 = (ImageView)paramView.findViewById(R.id.mainfeed_item_icon);
        localUploadListHolder.iconView = localImageView1;
        ViewGroup localViewGroup = (ViewGroup)paramView.findViewById(R.id.mainfeed_item_tags);
        localUploadListHolder.tagsContainer = localViewGroup;
        ImageView localImageView2 = (ImageView)paramView.findViewById(R.id.mainfeed_item_edit);
        localUploadListHolder.editView = localImageView2;
        // Makes the cover icon a square of width by width pixels.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(this.width, this.width);
        localUploadListHolder.iconView.setLayoutParams(localLayoutParams);
        paramView.setTag(localUploadListHolder);
      }
      else {
        localUploadListHolder = (UploadListHolder)paramView.getTag();
      }
      
    ImageLoader localImageLoader = ImageLoader.getInstance();
    String coverUrl = ((UploadArticle)this.articles.get(paramInt)).getCoverUrl();
    localImageLoader.displayImage(coverUrl, localUploadListHolder.iconView, this.imageOptions);
    
    String title = ((UploadArticle)this.articles.get(paramInt)).getTitle();
    localUploadListHolder.titleView.setText(title);
    
    String author = ((UploadArticle)this.articles.get(paramInt)).getUserName();
    localUploadListHolder.nameView.setText(author);
    
    String time = ((UploadArticle)this.articles.get(paramInt)).getTime();
    localUploadListHolder.timeView.setText(time);
    
    String id = ((UploadArticle)this.articles.get(paramInt)).getArticleId();
    // The article id is stored on the edit icon so onClick can read it back; the adapter itself is
    // the click listener for every row.
    localUploadListHolder.editView.setTag(id);
    localUploadListHolder.editView.setOnClickListener(this);
    
    // A view can have only one parent. The stored tag row is detached from any container still
    // holding it before it is added here. Either way this row's container is emptied.
    ViewGroup parent = (ViewGroup)((LinearLayout)this.tagLayouts.get(paramInt)).getParent();
    if (parent != null) {
    	parent.removeAllViewsInLayout();
    	localUploadListHolder.tagsContainer.removeAllViews();
    }
    else {
    	localUploadListHolder.tagsContainer.removeAllViews();
    }
    
    // The same LinearLayout object is reused each time this article is shown, so its tag views are
    // inflated once per addArticles call, not once per getView.
    localUploadListHolder.tagsContainer.addView((View)this.tagLayouts.get(paramInt));
    return paramView;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    // Reads the article id that getView stored on the edit icon.
    String str = (String)paramView.getTag();
    localIntent.putExtra(UploadDetailActivity.INTENT_ARTICLE_ID, str);
    localIntent.setClass(this.activity, UploadDetailActivity.class);
    // Request code 102 matches CameraActionListener, so the list screen receives both results
    // under one code.
    this.activity.startActivityForResult(localIntent, 102);
  }
}
