/*
 * Declares the contract only; implementations decide how the text changes.
 */
package com.bravoro.art.ui.view;

/**
 * Changes a text before it is shown.
 */
public interface TextTransformation {
	CharSequence transform(CharSequence source);

	void setLengthChangeEnabled(boolean enabled);
}
