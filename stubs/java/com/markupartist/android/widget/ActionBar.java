// Stand-in for the action bar widget (id R.id.actionbar) the app's layouts and activities use; a
// small working replacement under the library's names. Where its signatures differ from the
// library's, the app's calls keep them: Action.performAction() takes no View, and
// setProgressBarVisibility takes a boolean (show) rather than a View visibility constant.
//
// A horizontal LinearLayout built in code (no XML of its own). Child order is fixed:
//   0      up indicator "<"  - GONE unless setDisplayHomeAsUpEnabled(true)
//   1      home ImageButton  - GONE until a home action is set
//   2      title TextView    - takes the remaining width
//   3..n   one ImageButton per action added with addAction(Action), in the order added
//   last   indeterminate ProgressBar - GONE unless setProgressBarVisibility(true)
// Every ImageButton's tag is its Action; clicking it calls that action's performAction().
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
            if (v.getTag() instanceof Action) ((Action) v.getTag()).performAction();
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

    private ImageButton newButton(Action action) {
        ImageButton button = new ImageButton(getContext());
        button.setBackground(null);
        button.setOnClickListener(click);
        setAction(button, action);
        return button;
    }

    private static void setAction(ImageButton button, Action action) {
        button.setTag(action);
        if (action != null) button.setImageResource(action.getDrawable());
    }

    /** Shows the "<" indicator before the home button. */
    public void setDisplayHomeAsUpEnabled(boolean show) {
        up.setVisibility(show ? VISIBLE : GONE);
    }

    /** Sets the title from a string resource. */
    public void setTitle(int resId) {
        title.setText(resId);
    }

    /** Sets the title text (null shows nothing). */
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** Its icon goes on the home button, whose click calls its performAction(). */
    public void setHomeAction(Action action) {
        setAction(home, action);
        home.setVisibility(action != null ? VISIBLE : GONE);
    }

    /** Appends a button (before the progress bar) whose click calls its performAction(). */
    public void addAction(Action action) {
        addView(newButton(action), indexOfChild(progress));
    }

    /** Shows or hides the progress bar. */
    public void setProgressBarVisibility(boolean show) {
        progress.setVisibility(show ? VISIBLE : GONE);
    }

    /** One action-bar button: its icon and what a click does. */
    public interface Action {
        /** Drawable resource id shown on the button. */
        int getDrawable();

        /** Called when its button is clicked. */
        void performAction();
    }
}
