package com.bravoro.art.ui.upload;

import android.content.Intent;

import com.markupartist.android.widget.a_2;
import com.bravoro.art.R;

final class CameraActionListener
  implements a_2
{
  private UploadListActivity activity;

  CameraActionListener(UploadListActivity paramUploadListActivity)
  {
    this.activity = paramUploadListActivity;
  }

  public final int a()
  {
    return R.drawable.icon_camera_selector;
  }

  /**
   * Opens the detail screen without an article id, for result 102. That is the same code the
   * list's edit icon uses.
   */
  public final void b()
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, UploadDetailActivity.class);
    this.activity.startActivityForResult(localIntent, 102);
  }
}
