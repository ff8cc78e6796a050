/*
 * Upper-cases text with the device configuration's locale, but only after
 * setLengthChangeEnabled(true); until then it logs a warning and returns the input unchanged.
 */
package com.bravoro.art.ui.view;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public final class AllCapsTransform implements TextTransformation {
	private Locale locale;
	private boolean lengthChangeEnabled;

	public AllCapsTransform(Context context) {
		locale = context.getResources().getConfiguration().locale;
	}

	@Override
	public final CharSequence transform(CharSequence source) {
		if (lengthChangeEnabled) {
			CharSequence result = null;
			// A null source gives null instead of throwing; upper-casing may change length, e.g.
			// German ß becomes SS.
			if (source != null) {
				result = source.toString().toUpperCase(locale);
			}
			return result;
		} else {
			Log.w("AllCapsTransformationMethod", "Caller did not enable length changes; not transforming text");
			return source;
		}
	}

	@Override
	public final void setLengthChangeEnabled(boolean enabled) {
		lengthChangeEnabled = enabled;
	}
}
