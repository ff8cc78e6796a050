// Stand-in for the page-change listener interface the app's pagers use; a small working replacement.
package android.support.v4.view;

/** Told by {@link ViewPager} when its current page changes. */
public interface Q {
    /** Page selected: {@code position} is the new current page index. */
    void a(int position);
}
