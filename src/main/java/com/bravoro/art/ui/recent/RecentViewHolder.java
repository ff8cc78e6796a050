/*
 * Caches the four views of one list row, so getView looks them up only once per inflated row.
 */
package com.bravoro.art.ui.recent;

import android.view.ViewGroup;
import android.widget.TextView;

public final class RecentViewHolder{

    public RecentViewHolder(RecentAdapter recentAdapter) {
    }

    TextView titleView;
    TextView nameView;
    TextView timeView;
    ViewGroup tagsContainer;
   
}
