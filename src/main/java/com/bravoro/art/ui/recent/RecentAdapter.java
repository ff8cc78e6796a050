/*
 * Backs the recent list with two parallel lists: the RecentItem objects and one prebuilt row of
 * tag labels per item, kept at the same index. addItems and clearItems change both together.
 * getView binds title, author and time into a recycled row and moves the matching tag row into it.
 * Callers call notifyDataSetChanged after changing the items, as RecentActivity does.
 */
package com.bravoro.art.ui.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.bravoro.art.R;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public final class RecentAdapter extends BaseAdapter {

    /**
     * Raw lists: each element of items is a RecentItem, and the element of itemViews at the same
     * index is the LinearLayout built for that item.
     */
    private List items = new ArrayList();
    private List itemViews = new ArrayList();
    private Context context;
    private LayoutInflater inflater;

    public RecentAdapter(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        context.getResources().getDimension(R.dimen.activity_padding_left);
        wm.getDefaultDisplay().getWidth();
        inflater = LayoutInflater.from(context);
        new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default_image_bg)
                .showImageForEmptyUri(R.drawable.icon_default_image_bg).showImageOnFail(R.drawable.icon_default_image_bg).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(20)).displayer(new FadeInBitmapDisplayer(0)).build();
    }
    
    /**
     * Casts the element at position; an index outside 0 to getCount()-1 throws
     * IndexOutOfBoundsException from the list.
     */
    public final RecentItem getItemAt(int position) {
        return (RecentItem) items.get(position);
    }

    public final void clearItems() {
        items.clear();
        itemViews.clear();
    }
    
    /**
     * Appends to the current items; call clearItems first to replace them. One horizontal layout
     * of tag labels is built for each added item.
     */
    public final void addItems(List tmpItems) {
        items.addAll(tmpItems);
        // 生成tag
        for (int i = items.size() - tmpItems.size(); i < items.size(); i++) {
            List tags = ((RecentItem) items.get(i)).getTags();
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int j=0;j<tags.size();j++) {
                // Each tag gets its own inflated TextView; an item with no tags gets an empty
                // layout.
                TextView text = (TextView)inflater.inflate(R.layout.view_main_feed_tags_item, null);
                text.setText((CharSequence)tags.get(j));
                layout.addView(text);
            }
            itemViews.add(layout);
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are list positions, so they change whenever the items are cleared and refilled.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RecentViewHolder viewHolder;
        // A new row is inflated and its views cached in a RecentViewHolder stored as the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_recent_list_item, null);
            viewHolder = new RecentViewHolder(this);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.recent_item_title);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.recent_item_name);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.recent_item_time);
            viewHolder.tagsContainer = (ViewGroup)convertView.findViewById(R.id.recent_item_tags);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecentViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(((RecentItem) items.get(position)).getTitle());
        viewHolder.nameView.setText(((RecentItem) items.get(position)).getAuthor());
        viewHolder.timeView.setText(((RecentItem) items.get(position)).getTime());
        // A tag row can sit in only one parent, so it is detached from wherever it was last shown
        // before being added. Either way the recycled container is emptied of the previous row's
        // tags.
        ViewGroup p = (ViewGroup)(((ViewGroup)itemViews.get(position)).getParent());
        if (p != null) {
            p.removeAllViewsInLayout();
            viewHolder.tagsContainer.removeAllViews();
        } else {
            viewHolder.tagsContainer.removeAllViews();
        }
        // The same LinearLayout object is reused every time this position is shown, so tag labels
        // are built once per addItems call, not on each bind.
        viewHolder.tagsContainer.addView((View)itemViews.get(position));
        return convertView;
    }

}
