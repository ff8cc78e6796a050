/*
 * Caches a row's title and check views so that getView can skip findViewById on recycled rows.
 */
package com.bravoro.art.ui.setting;

import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelViewHolder {
    TextView titleView;
    ImageView  checkedView;

    public ChannelViewHolder(ChannelAdapter adapter) {}
}
