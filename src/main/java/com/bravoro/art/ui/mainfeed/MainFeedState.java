package com.bravoro.art.ui.mainfeed;

import com.bravoro.art.ui.base.ResultData;

import java.util.ArrayList;

/**
 * Filter and paging state for the main feed. Every string field starts as "", page starts at 0,
 * and the keyword list starts empty, so the getters return no null until a setter stores one.
 */
public final class MainFeedState extends ResultData {
    private boolean  loading = false;
    private String   query = ""; 
    private String   category = "";
    private String   sortOrder = "";   
    private ArrayList keywords = new ArrayList();
    private int page = 0;
    private String region = "";
    private String author = "";
    private String channel = "";
    private String tag = "";
    private String period = "";    
    private String source = "";
    
    public final void setPage(int param) {
        this.page = param;
    }

    public final void setQuery(String param) {
        this.query = param;
    }

    public final void setLoading(boolean param) {
        this.loading = param;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public final String getQuery() {
        return this.query;
    }

    public final void setCategory(String param) {
        this.category = param;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setSortOrder(String param) {
        this.sortOrder = param;
    }

    public final String getSortOrder() {
        return this.sortOrder;
    }

    public final void addKeyword(String keyword) {
        this.keywords.add(keyword);
    }

    /**
     * Returns the live list, not a copy; changes by the caller show up in this state.
     */
    public final ArrayList getKeywords() {
        return this.keywords;
    }

    public final void setRegion(String param) {
        this.region = param;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setAuthor(String param) {
        this.author = param;
    }

    public final String getRegion() {
        return this.region;
    }

    public final void setChannel(String param) {
        this.channel = param;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setTag(String param) {
        this.tag = param;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final void setPeriod(String param) {
        this.period = param;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setSource(String param) {
        this.source = param;
    }

    public final String getPeriod() {
        return this.period;
    }

    /**
     * Discards its argument; period changes only through setPeriod.
     */
    public final void ignorePeriod(String period2) {
    }

    public final String getSource() {
        return this.source;
    }

    /**
     * Discards its argument; source changes only through setSource.
     */
    public final void ignoreSource(String source2) {
    }
}
