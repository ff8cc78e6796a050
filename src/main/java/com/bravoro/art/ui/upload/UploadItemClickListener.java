/*
 * Item click handler for the upload list: it opens ArticleDetailActivity for the tapped article
 * and passes the article's id under the INTENT_ARTICLE_ID extra.
 */
package com.bravoro.art.ui.upload;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravoro.art.ui.mainfeed.ArticleDetailActivity;

final class UploadItemClickListener
  implements AdapterView.OnItemClickListener
{
  private UploadListActivity activity;

  UploadItemClickListener(UploadListActivity paramUploadListActivity)
  {
    this.activity = paramUploadListActivity;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Subtracts 1 from the list position before reading the adapter; for example, tapping position
    // 3 reads the article at index 2.
    UploadArticle localUploadArticle = this.activity.adapter.getArticle(paramInt - 1);
    Intent localIntent = new Intent();
    String str = localUploadArticle.getArticleId();
    localIntent.putExtra("INTENT_ARTICLE_ID", str);
    localIntent.setClass(this.activity.getApplicationContext(), ArticleDetailActivity.class);
    this.activity.startActivity(localIntent);
  }
}
