package com.bravoro.art.ui.upload.photoselect;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one album cell, stored as the cell's tag.
 */
final class ViewHolder {
    
	ImageView icon;
    ImageView selectedIcon;
    TextView name;
    TextView count;	
    
    ViewHolder(AlbumAdapter adapter) {
    }
    
}
