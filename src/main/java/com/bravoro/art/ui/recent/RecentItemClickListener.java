/*
 * Opens the article detail screen for a tapped row, passing the item's product id under
 * INTENT_ARTICLE_ID.
 */
package com.bravoro.art.ui.recent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravoro.art.ui.mainfeed.ArticleDetailActivity;

final class RecentItemClickListener implements AdapterView.OnItemClickListener {

    private RecentActivity activity;

    RecentItemClickListener(RecentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // the list has a header row, so positions are shifted by one
        RecentItem item = activity.adapter.getItemAt(position - 1);
        // The target class is resolved against the application context, while startActivity runs
        // on the activity, so the detail screen opens in the activity's task.
        Intent intent = new Intent();
        intent.putExtra("INTENT_ARTICLE_ID", item.getProductId());
        intent.setClass(activity.getApplicationContext(), ArticleDetailActivity.class);
        activity.startActivity(intent);
    }

}
