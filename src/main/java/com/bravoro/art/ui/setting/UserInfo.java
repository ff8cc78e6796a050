/*
 * One user's profile as a ResultData, so parseResponse can return it and onDataReceived can
 * recognise it with instanceof. The login and register screens fill it from the server reply, take
 * the password from the input field, and store the result in the application.
 */
package com.bravoro.art.ui.setting;

import com.bravoro.art.ui.base.ResultData;

public final class UserInfo extends ResultData{
    
    /**
     * Starts as an empty string, so reading it before it is set never gives null. The other string
     * fields stay null until they are set.
     */
    private String userId = "";
    
    /**
     * Filled from the password input field, not from the server reply.
     */
    private String   password;
    
    private String   userName;            //用户名
    /**
     * Read from the reply's messageNum integer; a missing key aborts the whole parse.
     */
    private int      messageNum;          //新消息数
    private int      numOfLikes;          //喜欢数
    private String   linkedPhone;         //绑定手机号码
    private String   linkedEmail;         //关联邮箱地址
    private String   portraitUrl;         //用户头像URL
    /**
     * True whenever the reply's isRecieveMessage value is nonzero.
     */
    private boolean   receiveMessage;     //是否接收消息
    
    /*用户ID属性*/
    public final String getUserId() {
        return userId;
    }
    
    public final void setUserId(String value) {
        userId = value;
    }

    /*用户登录密码属性*/
    public final String getPassword() {
        return password;
    }
    
    public final void setPassword(String value) {
        password = value;
    }
    
    /*用户名属性*/
    public final String getUserName() {
        return userName;
    }
    
    public final void setUserName(String value) {
        userName = value;
    }
    
    /*新消息数属性*/
    public final int getMessageNum() {
        return messageNum;
    }
    
    public final void setMessageNum(int value) {
        messageNum = value;
    }
    /*喜欢数属性*/
    public final int getNumOfLikes() {
        return numOfLikes;
    }
    
    public final void setNumOfLikes(int value) {
        numOfLikes = value;
    }
    /*绑定手机号码属性*/
    public final String getLinkedPhone() {
        return linkedPhone;
    }
    
    public final void setLinkedPhone(String value) {
        linkedPhone = value;
    }

    /*关联邮箱地址属性*/
    public final String getLinkedEmail() {
        return linkedEmail;
    }
    
    public final void setLinkedEmail(String value) {
        linkedEmail = value;
    }
    /*用户头像URL属性*/
    public final String getPortraitUrl() {
        return portraitUrl;
    }
    
    public final void setPortraitUrl(String value) {
        portraitUrl = value;
    }

    /*是否接收消息属性*/
    public final boolean isReceiveMessage() {
        return receiveMessage;
    }
    
    public final void setReceiveMessage(boolean value) {
        receiveMessage = value;
    }

}
