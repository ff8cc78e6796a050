// Stand-in for the horizontal page-swiping container the app's layouts and activities use; a small
// working replacement.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Shows the pages of a {@link PagerAdapter} one at a time. The current page fills the pager (inside
 * padding); up to {@link #setOffscreenPageLimit(int)} pages on each side stay instantiated and are laid out one width
 * to the left/right, i.e. out of view. A horizontal drag longer than a quarter of the width, or a
 * fling, moves one page. Changes are immediate (no scroll animation).
 */
public class ViewPager extends ViewGroup {
    /** Told when the current page changes. */
    public interface OnPageChangeListener {
        /** Page selected: {@code position} is the new current page index. */
        void onPageSelected(int position);
    }

    private final SparseArray<Object> items = new SparseArray<Object>(); // position -> page key
    private final int touchSlop, minFlingVelocity;
    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private int limit = 1;
    private float downX, downY;
    private long downTime;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    /** May be null: drops the old pages, returns to page 0, shows the new pages. */
    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) adapter.pager = null;
        removeAllViews();
        items.clear();
        current = 0;
        adapter = newAdapter;
        if (adapter != null) adapter.pager = this;
        populate();
        requestLayout();
    }

    /** The adapter set, or null. */
    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** Replaces any previous page-change listener; null clears it. */
    public void setOnPageChangeListener(OnPageChangeListener pageListener) {
        listener = pageListener;
    }

    /** Clamped to the pages there are; if it changes, calls the listener's onPageSelected(item). */
    public void setCurrentItem(int item) {
        item = clamp(item);
        if (item != current) {
            current = item;
            populate();
            requestLayout();
            if (listener != null) listener.onPageSelected(item);
        }
    }

    /** Pages kept instantiated on each side of the current one (min 0). */
    public void setOffscreenPageLimit(int pages) {
        // Zero is kept here, so only the current page stays instantiated; the support library's
        // ViewPager raises any limit below 1 to 1.
        limit = Math.max(0, pages);
        populate();
        requestLayout();
    }

    /** Called by {@link PagerAdapter#notifyDataSetChanged()}: re-creates all pages; if the current page must shrink, tells the listener. */
    void dataChanged() {
        removeAllViews();
        items.clear();
        int old = current;
        current = clamp(current);
        populate();
        requestLayout();
        if (current != old && listener != null) listener.onPageSelected(current);
    }

    private int clamp(int item) {
        int count = adapter == null ? 0 : adapter.getCount();
        return Math.max(0, Math.min(item, count - 1));
    }

    /** Destroys pages outside current +- limit and instantiates the missing ones inside it. */
    private void populate() {
        if (adapter == null) return;
        for (int i = items.size() - 1; i >= 0; i--) {
            int pos = items.keyAt(i);
            if (Math.abs(pos - current) > limit) {
                items.removeAt(i);
                adapter.destroyItem(this, pos);
            }
        }
        int last = Math.min(adapter.getCount() - 1, current + limit);
        for (int pos = Math.max(0, current - limit); pos <= last; pos++) {
            if (items.indexOfKey(pos) < 0) items.put(pos, adapter.instantiateItem(this, pos));
        }
    }

    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.valueAt(i))) return items.keyAt(i);
        }
        return current;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        setMeasuredDimension(w, h);
        int cw = MeasureSpec.makeMeasureSpec(
                Math.max(0, w - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(
                Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(cw, ch);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages are placed relative to the current page, which sits at the left padding, with
            // no scroll offset. The support library's pager places pages at offsets counted from
            // page 0 and scrolls to the current one.
            int left = getPaddingLeft() + (positionOf(child) - current) * (r - l);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            downTime = e.getEventTime();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            // A mainly horizontal move past the slop takes the gesture from the page's views.
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(e); // records the gesture start
        } else if (action == MotionEvent.ACTION_UP) {
            float dx = e.getX() - downX;
            long dt = Math.max(1, e.getEventTime() - downTime);
            // Speed is the whole gesture's average, distance over time since the down event,
            // unlike the support library's pager, which measures it with a VelocityTracker.
            boolean fling = Math.abs(dx) > touchSlop && Math.abs(dx) * 1000f / dt > minFlingVelocity;
            if (dx != 0 && (Math.abs(dx) > getWidth() / 4f || fling)) {
                setCurrentItem(current + (dx < 0 ? 1 : -1)); // drag left = next page, drag right = previous
            }
            dragging = false;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }
}
