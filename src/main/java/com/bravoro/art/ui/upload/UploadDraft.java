/*
 * Data holder for an upload draft. It has text fields for title, author, category, time, content,
 * cover URL, URL, user id, country, price and media, a receive-email flag, and lists of tags and
 * images. Every string starts empty, both lists start empty and the flag starts false. Values are
 * set one at a time through setters and read back through getters, and tags and images grow
 * through addTag and addImage.
 */
package com.bravoro.art.ui.upload;

import java.util.ArrayList;
import java.util.List;

import com.bravoro.art.ui.base.ResultData;

public final class UploadDraft extends ResultData
{
  private boolean receiveEmail;
  private String title;
  private String author;
  /**
   * Declared as ArrayList rather than List, and getTags returns it with that type.
   */
  private ArrayList tags;
  private List images;
  private String category;
  private String time;
  private String content;
  private String coverUrl;
  private String url;
  private String userId;
  private String country;
  private String price;
  private String media;
  
  public UploadDraft()
  {
    this.receiveEmail = false;
    this.title = "";
    this.author = "";
    this.tags = new ArrayList();
    this.images = new ArrayList();
    this.category = "";
    this.time = "";
    this.content = "";
    this.coverUrl = "";
    this.url = "";
    this.userId = "";
    this.country = "";
    this.price = "";
    this.media = "";
  }
  
  /**
   * Returns the live list, so changes the caller makes show up in later reads and in addImage
   * results.
   */
  public final List getImages()
  {
    return this.images;
  }
  
  public final void addImage(String paramString)
  {
    this.images.add(paramString);
  }
  
  public final void setReceiveEmail(boolean paramBoolean) 
  {
    this.receiveEmail = paramBoolean;
  }  
 
  public final void setTitle(String paramString)
  {
    this.title = paramString;
  }
  
  public final boolean isReceiveEmail() 
  {    
	  return this.receiveEmail;
  }
  
  public final String getTitle() {
	return this.title;
  }

  public final void setAuthor(String paramString){
	  this.author = paramString;
  }
  
  public final String getAuthor() {    
	  return this.author;
  }
  
  public final void addTag(String paramString){
	  this.tags.add(paramString);
  }
  
  /**
   * Returns the live list, so changes the caller makes affect this draft.
   */
  public final ArrayList getTags() {
	  return this.tags;
  }

  public final void setCategory(String paramString) {
	  this.category = paramString;
  }
  
  public final String getCategory(){
	  return this.category;
  }
  
  public final void setTime(String paramString) {
	  this.time = paramString;
  }
  
  public final String getTime(){
	return this.time;
  }
  
  public final void setContent(String paramString) {
	  this.content = paramString;
  }
  
  public final String getContent(){
	  return this.content;
  }
  
  public final void setCoverUrl(String paramString) {
	  this.coverUrl = paramString;
  }
  
  public final String getCoverUrl(){
	  return this.coverUrl;
  }

  /**
   * setThumbnail stores nothing; coverUrl and url are the only image-related addresses this class
   * keeps.
   */
  public final void setThumbnail(String paramString) {
  }

  public final String getUrl() {
	  return this.url;
  }
  
  public final void setUrl(String paramString) {
	  this.url = paramString;
  }

  /**
   * userId has a setter but no getter, so the value cannot be read back through this class.
   */
  public final void setUserId(String paramString) {
	  this.userId = paramString;
  }

  public final void setCountry(String paramString) {
	  this.country = paramString;
  }

  public final String getCountry(){
	  return this.country;
  }

  public final void setPrice(String paramString) {
	  this.price = paramString;
  }

  public final String getPrice(){
	  return this.price;
  }

  public final void setMedia(String paramString) {
	  this.media = paramString;
  }

  public final String getMedia(){
	  return this.media;
  }

}
