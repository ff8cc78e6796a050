/*
 * Backs the channel picker list: it holds ChannelItem objects appended through addChannels and
 * draws each as a title plus a check image. Recycled rows are reused through a ChannelViewHolder
 * stored as the view tag. setSelectedPosition only flips the checked flag on the items, so the
 * caller must call notifyDataSetChanged afterwards for the rows to redraw.
 */
package com.bravoro.art.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoro.art.R;

import java.util.ArrayList;
import java.util.List;

public final class ChannelAdapter extends BaseAdapter {
    
    private List channels;
    /**
     * -1 means no row has been picked through setSelectedPosition. Items that refreshList checks
     * when it builds them are not tracked here, so the first pick does not uncheck them.
     */
    private int selectedPosition = -1;
    private LayoutInflater inflater;
    
    public ChannelAdapter(Context context) {
        channels = new ArrayList();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends and does not replace; the caller must notify the adapter itself.
     */
    public final void addChannels(List channels) {
        this.channels.addAll(channels);
    }
    
    public final ChannelItem getChannel(int position) {
        return (ChannelItem)channels.get(position);
    }

    @Override public final int getCount() {
        return channels.size();
    }
    
    @Override public final Object getItem(int position) {
        return getChannel(position);
    }

    /**
     * The position doubles as the id, so an id matches the same item only while the list is only
     * appended to.
     */
    @Override public final long getItemId(int position) {
        return position;
    }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ChannelViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.view_select_channel_list_item, null);
            holder = new ChannelViewHolder(this);
            holder.titleView = (TextView)view.findViewById(R.id.select_channel_title);
            holder.checkedView = (ImageView)view.findViewById(R.id.select_channel_checked);
            view.setTag(holder);
        } else {
            holder = (ChannelViewHolder)view.getTag();
        }
        holder.titleView.setText(((ChannelItem)channels.get(position)).getName());
        holder.checkedView.setSelected(((ChannelItem)channels.get(position)).isChecked());
        return view;
    }
    
    public final void setSelectedPosition(int pos) {
        // Unchecks the old row first. Each bound is tested, so -1 or an index past the end is
        // skipped; for example, pos 5 with 3 items clears the old check and checks nothing.
        if (selectedPosition >= 0 && selectedPosition < channels.size()) {
            ((ChannelItem)channels.get(selectedPosition)).setChecked(false);
        }
        selectedPosition = pos;
        if (pos >= 0 && pos < channels.size()) {
            ((ChannelItem)channels.get(selectedPosition)).setChecked(true);
        }
    }
}
