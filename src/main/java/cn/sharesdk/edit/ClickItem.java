package cn.sharesdk.edit;

import android.view.View;

/**
 * A custom entry in the platform list that is not a Platform: EditPageBase.sendPlatforms runs a
 * click for it instead of sharing.
 */
public class ClickItem {
	/** Runs when the entry is sent. */
	public View.OnClickListener listener;
}
