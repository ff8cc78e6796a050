/*
 * Plain holder of the four child views of one album cell.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one album cell, stored as the cell's tag.
 */
final class AlbumViewHolder {
    
	ImageView icon;
    ImageView selectedIcon;
    TextView name;
    TextView count;	
    
    /**
     * The adapter argument is not kept; all four fields start null.
     */
    AlbumViewHolder(AlbumAdapter adapter) {
    }
    
}
