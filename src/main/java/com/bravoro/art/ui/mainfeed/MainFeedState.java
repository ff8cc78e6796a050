package com.bravoro.art.ui.mainfeed;

import com.bravoro.art.ui.base.ResultData;

import java.util.ArrayList;

/**
 * One article as the detail screen shows it. Every string field starts as "", the like count at 0,
 * and the image URL list starts empty, so the getters return no null until a setter stores one.
 */
public final class MainFeedState extends ResultData {
    private boolean  receiveEmail = false;
    private String   title = ""; 
    private String   description = "";
    private String   publishTime = "";   
    private ArrayList imageUrls = new ArrayList();
    private int likeCount = 0;
    private String country = "";
    private String artist = "";
    private String price = "";
    private String media = "";
    private String email = "";    
    private String userName = "";
    
    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setReceiveEmail(boolean receiveEmail) {
        this.receiveEmail = receiveEmail;
    }

    public final boolean getReceiveEmail() {
        return this.receiveEmail;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public final String getPublishTime() {
        return this.publishTime;
    }

    public final void addImageUrl(String imageUrl) {
        this.imageUrls.add(imageUrl);
    }

    /**
     * Returns the live list, not a copy; changes by the caller show up in this state.
     */
    public final ArrayList getImageUrls() {
        return this.imageUrls;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    public final void setArtist(String artist) {
        this.artist = artist;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getArtist() {
        return this.artist;
    }

    public final void setMedia(String media) {
        this.media = media;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getMedia() {
        return this.media;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getEmail() {
        return this.email;
    }

    /**
     * Discards the user's phone; no phone is kept on the article.
     */
    public final void ignoreUserPhone(String userPhone) {
    }

    public final String getUserName() {
        return this.userName;
    }

    /**
     * Discards the user's id; no user id is kept on the article.
     */
    public final void ignoreUserId(String userId) {
    }
}
