// Stand-in for the abstract pager adapter the app's pagers use; a small working replacement.
// Unlike the support library's, destroyItem takes no page key.
package android.support.v4.view;

import android.view.View;

/**
 * Supplies pages to a {@link ViewPager}. Each page is identified by a key object returned from
 * {@link #instantiateItem(View, int)}; {@link #isViewFromObject(View, Object)} tells whether a child view belongs to a key.
 */
public abstract class PagerAdapter {
    /** The pager currently showing this adapter (set by {@link ViewPager#setAdapter(PagerAdapter)}). */
    ViewPager pager;

    /** Page count. */
    public abstract int getCount();

    /**
     * Position of a page key after a data change. This pager re-creates every page on
     * {@link #notifyDataSetChanged()} and never asks, so the default only answers "unknown" (-2).
     */
    public int getItemPosition(Object key) {
        // Answers POSITION_NONE (-2), unlike the support library, whose default answers
        // POSITION_UNCHANGED (-1).
        return -2;
    }

    /** Instantiate page {@code position}: add its view to {@code container} and return its key. */
    public abstract Object instantiateItem(View container, int position);

    /** Is-view-from-key: true if {@code view} is the page view for {@code key}. */
    public abstract boolean isViewFromObject(View view, Object key);

    /** Destroy page {@code position}: remove its view from {@code container}. */
    public abstract void destroyItem(View container, int position);

    /** Notify data set changed: the attached pager drops all its pages and re-creates them. */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataChanged();
        }
    }
}
