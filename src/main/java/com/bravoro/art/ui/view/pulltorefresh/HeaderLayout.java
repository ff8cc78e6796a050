/*
 * Vertical header whose inner block holds a gray state line and a gray last-updated line that
 * starts hidden. PullRefreshView drives it with showPulling, showRefreshing and hide. Its height
 * is the inner block's height, when that block is visible, plus a top padding that follows the
 * pull.
 */
package com.bravoro.art.ui.view.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header shown above the content of a {@link PullRefreshView}: a state line and an optional
 * "last updated" line. While hidden it measures zero height.
 */
public class HeaderLayout extends LinearLayout {
	private final LinearLayout inner;
	private final TextView stateText;
	private final TextView lastUpdatedText;

	HeaderLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// 10 dp in pixels, truncated: density 1.5 gives 15 px above and below the text.
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		inner = new LinearLayout(context);
		inner.setOrientation(VERTICAL);
		inner.setGravity(Gravity.CENTER_HORIZONTAL);
		inner.setPadding(0, pad, 0, pad);
		stateText = new TextView(context);
		stateText.setTextColor(Color.GRAY);
		inner.addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		lastUpdatedText = new TextView(context);
		lastUpdatedText.setTextColor(Color.GRAY);
		lastUpdatedText.setVisibility(View.GONE);
		inner.addView(lastUpdatedText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Starts hidden, so the header takes no space until a pull begins.
		hide();
	}

	/**
	 * Sets the "last updated" line; an empty or null label hides the line.
	 */
	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedText.setText(label);
		lastUpdatedText.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/** Shows the header stretched by distance pixels while the user drags it. */
	void showPulling(int distance, boolean released) {
		inner.setVisibility(View.VISIBLE);
		stateText.setText(released ? "Release to refresh" : "Pull to refresh");
		// A top padding equal to the pull distance pushes the text down as the finger moves; a
		// negative distance becomes 0.
		setPadding(0, Math.max(0, distance), 0, 0);
	}

	void showRefreshing() {
		inner.setVisibility(View.VISIBLE);
		stateText.setText("Loading...");
		// Padding drops to zero, so while refreshing the header is only as tall as its inner
		// block.
		setPadding(0, 0, 0, 0);
	}

	void hide() {
		// With the inner block GONE and no padding, the header measures zero height.
		inner.setVisibility(View.GONE);
		setPadding(0, 0, 0, 0);
	}
}
