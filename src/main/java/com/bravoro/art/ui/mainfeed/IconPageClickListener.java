/*
 * Handles clicks on image pager pages with an empty body and does not store the adapter.
 */
package com.bravoro.art.ui.mainfeed;

import android.view.View;

final class IconPageClickListener implements View.OnClickListener {

    IconPageClickListener(IconPagerAdapter adapter) {
    }

    @Override
    public final void onClick(View v) {
    }
}
