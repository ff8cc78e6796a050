// Stand-in for the action interface of the action bar widget the app's activities use; a small
// working replacement.
package com.markupartist.android.widget;

/** One action-bar button: its icon and what a click does. */
public interface a_2 {
    /** Icon: drawable resource id shown on the button. */
    int a();

    /** Perform the action (called when its button is clicked). */
    void b();
}
