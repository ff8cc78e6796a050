/*
 * Result of one profile load, filled by ProfileActivity.parseUserProfile and read by
 * onDataReceived to fill the screen. Setters store values as given; setUserName keeps nothing.
 * Defaults apply only when nothing is set, and since parseUserProfile returns null on any missing
 * required key, in practice only receiveEmail keeps its default.
 */
package com.bravoro.art.ui.profile;

import com.bravoro.art.ui.base.ResultData;

public final class UserProfile extends ResultData {
    /**
     * Counts are shown through format strings, e.g. uploadCount 5 fills the upload title resource.
     */
    private int uploadCount = 0;
    private int likeCount = 0;
    private int sharedCount = 0;
    private String linkedPhone = "";
    private String linkedEmail = "";
    private String portraitUrl = "";
    /**
     * Stays false when the response has no isRecieveEmail key; it drives the switch's initial
     * state.
     */
    private boolean receiveEmail = false;

    public final int getUploadCount() {
        return uploadCount;
    }

    public final void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }
    
    public final void setUserName(String str) {
    }

    public final void setReceiveEmail(boolean receiveEmail) {
        this.receiveEmail = receiveEmail;
    }

    public final int getLikeCount() {
        return likeCount;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public final void setLinkedPhone(String linkedPhone) {
        this.linkedPhone = linkedPhone;
    }

    public final int getSharedCount() {
        return sharedCount;
    }

    public final void setSharedCount(int sharedCount) {
        this.sharedCount = sharedCount;
    }

    public final void setLinkedEmail(String linkedEmail) {
        this.linkedEmail = linkedEmail;
    }

    public final String getLinkedPhone() {
        return linkedPhone;
    }

    public final void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public final String getLinkedEmail() {
        return linkedEmail;
    }

    public final String getPortraitUrl() {
        return portraitUrl;
    }

    public final boolean getReceiveEmail() {
        return receiveEmail;
    }
}
