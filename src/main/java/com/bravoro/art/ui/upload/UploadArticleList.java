/*
 * Holds one page of UploadArticle results; it is filled through addArticle and read through
 * getArticles.
 */
package com.bravoro.art.ui.upload;

import java.util.ArrayList;
import java.util.List;

import com.bravoro.art.ui.base.ResultData;

public final class UploadArticleList extends ResultData
{
  private List articles;

  public UploadArticleList()
  {
    this.articles = new ArrayList();
  }

  public final List getArticles()
  {
    return this.articles;
  }

  /**
   * setTotalPage and setCurrentPage store nothing, so page numbers are not kept here.
   */
  public final void setTotalPage(int paramInt)
  {
  }

  public final void setCurrentPage(int paramInt)
  {
  }

  public final void addArticle(UploadArticle paramUploadArticle)
  {
    this.articles.add(paramUploadArticle);
  }
}
