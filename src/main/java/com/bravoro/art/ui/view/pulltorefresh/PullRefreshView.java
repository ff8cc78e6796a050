/*
 * Turns vertical drags into pull-to-refresh. onInterceptTouchEvent watches each gesture and takes
 * it from the content once it moves down past the touch slop while isReadyForPull holds.
 * onTouchEvent then feeds half the finger distance to the header and decides on release whether to
 * refresh. From a refreshing release until onRefreshComplete, both touch methods return false.
 * Subclasses create the content view and pass it to attachContent.
 */
package com.bravoro.art.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical LinearLayout holding a {@link HeaderLayout} and a scrollable content view. Dragging
 * down while the content is at its top pulls the header out; releasing past the threshold puts
 * the view in the refreshing state and calls {@link OnRefreshListener#onRefresh}.
 */
public abstract class PullRefreshView extends LinearLayout {
	private final HeaderLayout header;
	private final int touchSlop;
	private final int threshold;
	OnRefreshListener listener;
	/**
	 * True from a release past the threshold until onRefreshComplete.
	 */
	private boolean refreshing;
	private boolean pulling;
	/**
	 * Finger y at ACTION_DOWN; every distance is measured from it.
	 */
	private float downY;

	protected PullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new HeaderLayout(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp in pixels: density 2 gives 120, which takes a 240 px finger drag, since the header
		// moves half as far as the finger.
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Adds the header (unless headerInContent, e.g. it is a list header view) and then the
	 * content, which takes the remaining height.
	 */
	final void attachContent(View content, boolean headerInContent) {
		// A header already placed in the content cannot be added here too, because a view may have
		// only one parent.
		if (!headerInContent) {
			addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	/** True when the content is scrolled to its very top, so a downward drag means a pull. */
	abstract boolean isReadyForPull();

	public HeaderLayout getHeaderLayout() {
		return header;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** Ends the refreshing state and hides the header. */
	public void onRefreshComplete() {
		refreshing = false;
		pulling = false;
		header.hide();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Only a downward drag larger than touchSlop starts a pull: with a slop of 16 px,
				// 17 px is enough, and an upward drag never is.
				if (!pulling && ev.getY() - downY > touchSlop && isReadyForPull()) {
					pulling = true;
				}
				break;
			default:
				// Up, cancel and other actions end the pull, so it never carries into the next
				// gesture.
				pulling = false;
				break;
		}
		// Returning true takes the rest of the gesture from the content, which then receives
		// ACTION_CANCEL.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				// Claiming the down keeps the moves and the up coming here when no child took
				// them.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!pulling && ev.getY() - downY > touchSlop && isReadyForPull()) {
					pulling = true;
				}
				if (pulling) {
					// Half the finger distance: a 300 px drag gives 150.
					int distance = (int) ((ev.getY() - downY) / 2);
					header.showPulling(distance, distance >= threshold);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The distance is checked again at the up, so dragging back under the threshold
				// before lifting hides the header instead. A cancel never refreshes.
				if (pulling && ev.getActionMasked() == MotionEvent.ACTION_UP
						&& (ev.getY() - downY) / 2 >= threshold) {
					pulling = false;
					refreshing = true;
					header.showRefreshing();
					// Without a listener, the view still stays refreshing until onRefreshComplete
					// is called.
					if (listener != null) {
						listener.onRefresh(this);
					}
				} else {
					pulling = false;
					header.hide();
				}
				return true;
			default:
				return super.onTouchEvent(ev);
		}
	}
}
