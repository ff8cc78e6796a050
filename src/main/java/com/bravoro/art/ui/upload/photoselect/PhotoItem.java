/*
 * One image from the device store, serializable so album item lists can travel in an Intent extra.
 */
package com.bravoro.art.ui.upload.photoselect;

import java.io.Serializable;

/**
 * 相片实体
 * 
 */
public final class PhotoItem implements Serializable {

    //media id
    public String id;
    //external path
    public String path;
    
    public String thumbnailPath;
    
    public boolean selected = false;
    
}
