/*
 * Per-tab page numbers and item lists for the three recent tabs. It serves both as the result of
 * one parsed response, where only one tab is filled, and as RecentActivity's cache that responses
 * are merged into. Page numbers start at 0, meaning nothing is loaded yet, so the first request
 * asks for page 1.
 */
package com.bravoro.art.ui.recent;

import com.bravoro.art.ui.base.ResultData;

import java.util.ArrayList;
import java.util.List;

public final class RecentPage extends ResultData {
    
    
    private int allPage = 0;
    private int likedPage = 0;
    private int sharedPage = 0;
    private List allItems = new ArrayList();
    private List likedItems = new ArrayList();
    private List sharedItems = new ArrayList();

    public final int getAllPage() {
        return allPage;
    }

    public final void setAllTotalPage(int tmp){
        
    }
    
    /**
     * Stores the given list itself, not a copy; later addAllItems calls append into that same
     * list.
     */
    public final void setAllItems(List items){
        allItems = items;
    }
    
    public final int getLikedPage() {
        return likedPage;
    }

    public final void setAllPage(int allPage) {
        this.allPage = allPage;
    }

    public final void setLikedItems(List items){
        likedItems = items;
    }
    
    public final int getSharedPage() {
        return sharedPage;
    }

    public final void setLikedTotalPage(int tmp){
        
    }
    
    public final void setSharedItems(List items){
        sharedItems = items;
    }
    
    
    public final List getAllItems() {
        return allItems;
    }

    public final void setLikedPage(int likedPage) {
        this.likedPage = likedPage;
    }
    
    /**
     * Appends in place: 20 cached plus 10 new gives 30, and the argument list is left unchanged.
     */
    public final void addAllItems(List items){
        allItems.addAll(items);
    }
    
    public final List getLikedItems() {
        return likedItems;
    }

    public final void setSharedTotalPage(int tmp){
        
    }
    
    public final void addLikedItems(List items){
        likedItems.addAll(items);
    }
    
    public final List getSharedItems() {
        return sharedItems;
    }

    public final void setSharedPage(int sharedPage) {
        this.sharedPage = sharedPage;
    }
    
    public final void addSharedItems(List items){
        sharedItems.addAll(items);
    }
    
}
