/*
 * Adds nothing to CompoundButton; checking, toggling and listeners all come from the base class.
 */
package com.bravoro.art.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Two-state switch placed in layouts. A click toggles it; the layout's button drawable shows the
 * checked state.
 */
public class Switch extends CompoundButton {

	/**
	 * The only constructor, the one used when inflating from XML.
	 */
	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
