/*
 * Holds one tab's title, icon resource id and content intent, set once in the constructor and read
 * back through the getters.
 */
package com.bravoro.art.ui.base;

import android.content.Intent;

/**
 * One tab of the main screen: its title, icon and content intent. The same Intent object is
 * returned every time, so extras put on it reach the tab's activity.
 */
public final class TabEntry {
	private final String title;
	private final int iconRes;
	private final Intent intent;

	public TabEntry(String title, int iconRes, Intent intent) {
		this.title = title;
		this.iconRes = iconRes;
		// Only the reference is stored, so later changes to the passed Intent also show through
		// getIntent.
		this.intent = intent;
	}

	public final String getTitle() {
		return this.title;
	}

	public final int getIconRes() {
		return this.iconRes;
	}

	public final Intent getIntent() {
		return this.intent;
	}
}
