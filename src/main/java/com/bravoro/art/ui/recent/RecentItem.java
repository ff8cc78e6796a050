/*
 * One history entry as filled from a recentViewList element: product id, title, author and time,
 * plus the tag list the adapter turns into labels. Strings start empty and tags start as an empty
 * list, so an unset field displays blank instead of null.
 */
package com.bravoro.art.ui.recent;

import com.bravoro.art.ui.base.ResultData;

import java.util.ArrayList;
import java.util.List;

public final class RecentItem extends ResultData {

    private String productId = "";
    private String title = "";
    private String author = "";
    private String time = "";
    private Double ratio = 1.0;
    private List tags = new ArrayList();

    public final String getProductId() {
        return productId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getTime() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the live list, so adding to it changes this item.
     */
    public final List getTags() {
        return tags;
    }
    
}
