/*
 * One feed entry as the list shows it: id, title, name, time, icon URL and a list of tag strings.
 * The constructor sets every string to "" and the tags to an empty list, so getters return no null
 * unless a setter stores one. The score and subtitle passed to the ignore methods are discarded.
 */
package com.bravoro.art.ui.mainfeed;

import com.bravoro.art.ui.base.ResultData;

import java.util.ArrayList;
import java.util.List;

public final class MainFeedArticle extends ResultData {
    private String id;
    private String title;
    private String name;
    private String time;
    private List   tags;
    private String iconUrl;

    public MainFeedArticle() {
        this.id = "";
        this.title = "";
        this.name = "";
        this.time = "";
        this.tags = new ArrayList();
        this.iconUrl = "";
    }

    public final String getId() {
        return this.id;
    }

    public final void ignoreScore(Double score) {
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void ignoreSubtitle(String param) {
    }

    public final String getName() {
        return this.name;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list that addTag appends to; MainFeedAdapter reads it once, when it builds
     * this article's tag row.
     */
    public final List getTags() {
        return this.tags;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void addTag(String tag) {
        this.tags.add(tag);
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
