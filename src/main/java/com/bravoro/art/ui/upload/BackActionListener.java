package com.bravoro.art.ui.upload;

import com.markupartist.android.widget.a_2;
import com.bravoro.art.R;

/**
 * Action bar button whose a() supplies the cancel icon and whose b() closes the list screen.
 */
final class BackActionListener
  implements a_2
{
  private UploadListActivity activity;

  BackActionListener(UploadListActivity paramUploadListActivity)
  {
    this.activity = paramUploadListActivity;
  }

  public final int a()
  {
    return R.drawable.actionbar_cancle_selector;
  }

  public final void b()
  {
	this.activity.finish();

  }
}
