/*
 * Opens the detail screen for a tapped feed row, passing the chosen article's id under the
 * "INTENT_ARTICLE_ID" extra.
 */
package com.bravoro.art.ui.mainfeed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	private MainFeedActivity activity;

	ArticleItemClickListener(MainFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The tapped position is shifted down by one before indexing the adapter, so position 1
		// opens the first article.
		MainFeedArticle clicked = this.activity.adapter.getArticle(position - 1);
		
		Intent intent = new Intent();
		intent.putExtra("INTENT_ARTICLE_ID", clicked.getId());
		intent.setClass(this.activity.getApplicationContext(), ArticleDetailActivity.class);
		
		this.activity.startActivity(intent);
	}
}
