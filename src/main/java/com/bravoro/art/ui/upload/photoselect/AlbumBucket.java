package com.bravoro.art.ui.upload.photoselect;

import java.util.List;

/**
 * 图像集
 * 
 */
public final class AlbumBucket {
    // imageItems
    public List items;
    //buckets name
    public String name;
    //item count
    public int count = 0;

}
