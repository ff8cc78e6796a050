package com.bravoro.art.ui.upload;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

/**
 * Action bar button whose getDrawable() supplies the cancel icon and whose performAction() closes the list screen.
 */
final class BackActionListener
  implements Action
{
  private UploadListActivity activity;

  BackActionListener(UploadListActivity paramUploadListActivity)
  {
    this.activity = paramUploadListActivity;
  }

  public final int getDrawable()
  {
    return R.drawable.actionbar_cancle_selector;
  }

  public final void performAction()
  {
	this.activity.finish();

  }
}
