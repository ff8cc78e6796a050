/*
 * Data holder for one uploaded article in the upload list: its id, title, user name, time, cover
 * URL and a list of tag strings. Every string starts empty and tags starts as an empty list, so a
 * getter returns null only if a setter was given null.
 */
package com.bravoro.art.ui.upload;

import java.util.ArrayList;
import java.util.List;

import com.bravoro.art.ui.base.ResultData;

public final class UploadArticle extends ResultData
{
  private String articleId;
  private String title;
  private String userName;
  private String time;
  private List tags;
  private String coverUrl;
  
  public UploadArticle()
  {
    this.articleId = "";
    this.title = "";
    this.userName = "";
    this.time = "";
    this.tags = new ArrayList();
    this.coverUrl = "";
    Double.valueOf(1.0D);
  }
  
  public final String getArticleId()
  {
    return this.articleId;
  }

  /**
   * setScore and setPublisherId accept a value but store nothing, so no getter reflects them.
   */
  public final void setScore(Double paramDouble)
  {
  }

  public final void setArticleId(String paramString)
  {
    this.articleId = paramString;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final void setPublisherId(String paramString)
  {
  }

  public final String getUserName()
  {
    return this.userName;
  }

  public final void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public final String getTime()
  {
    return this.time;
  }

  public final void setUserName(String paramString)
  {
    this.userName = paramString;
  }

  /**
   * Returns the live list rather than a copy; addTag adds to the same list that UploadListAdapter
   * reads to build tag rows.
   */
  public final List getTags()
  {
    return this.tags;
  }

  public final void setTime(String paramString)
  {
    this.time = paramString;
  }
  
  public final String getCoverUrl()
  {
    return this.coverUrl;
  }

  public final void addTag(String paramString)
  {
    this.tags.add(paramString);
  }
  
  public final void setCoverUrl(String paramString)
  {
    this.coverUrl = paramString;
  }

}
