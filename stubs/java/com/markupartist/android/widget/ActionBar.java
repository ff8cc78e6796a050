// Stand-in for the action bar widget (id R.id.actionbar) the app's layouts and activities use; a
// small working replacement.
//
// A horizontal LinearLayout built in code (no XML of its own). Child order is fixed:
//   0      up indicator "<"  - GONE unless a(true) (display home as up)
//   1      home ImageButton  - GONE until a home action is set
//   2      title TextView    - takes the remaining width
//   3..n   one ImageButton per action added with b(a_2), in the order added
//   last   indeterminate ProgressBar - GONE unless b(true)
// Every ImageButton's tag is its a_2 action; clicking it calls that action's b().
package com.markupartist.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ActionBar extends LinearLayout {
    private final ImageButton home;
    private final TextView title;
    private final ProgressBar progress;
    private final TextView up;

    private final OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof a_2) ((a_2) v.getTag()).b();
        }
    };

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        up = new TextView(context);
        up.setText("<");
        up.setVisibility(GONE);
        addView(up);
        home = newButton(null);
        home.setVisibility(GONE);
        addView(home);
        title = new TextView(context);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(18);
        title.setPadding(16, 0, 16, 0);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(progress);
    }

    private ImageButton newButton(a_2 action) {
        ImageButton button = new ImageButton(getContext());
        button.setBackground(null);
        button.setOnClickListener(click);
        setAction(button, action);
        return button;
    }

    private static void setAction(ImageButton button, a_2 action) {
        button.setTag(action);
        if (action != null) button.setImageResource(action.a());
    }

    /** Display home as up: shows the "<" indicator before the home button. */
    public void a(boolean show) {
        up.setVisibility(show ? VISIBLE : GONE);
    }

    /** Set title from a string resource. */
    public void a(int resId) {
        title.setText(resId);
    }

    /** Set title text (null shows nothing). */
    public void a(String text) {
        title.setText(text);
    }

    /** Set home action: its icon goes on the home button, whose click calls its b(). */
    public void a(a_2 action) {
        setAction(home, action);
        home.setVisibility(action != null ? VISIBLE : GONE);
    }

    /** Add action: appends a button (before the progress bar) whose click calls its b(). */
    public void b(a_2 action) {
        addView(newButton(action), indexOfChild(progress));
    }

    /** Show progress: shows or hides the progress bar. */
    public void b(boolean show) {
        progress.setVisibility(show ? VISIBLE : GONE);
    }
}
