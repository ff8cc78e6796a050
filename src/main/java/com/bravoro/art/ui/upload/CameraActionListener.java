/*
 * Action bar button that shows the camera icon and, when pressed, opens UploadDetailActivity from
 * the list screen and waits for its result.
 */
package com.bravoro.art.ui.upload;

import android.content.Intent;

import com.markupartist.android.widget.ActionBar.Action;
import com.bravoro.art.R;

final class CameraActionListener
  implements Action
{
  private UploadListActivity activity;

  CameraActionListener(UploadListActivity paramUploadListActivity)
  {
    this.activity = paramUploadListActivity;
  }

  public final int getDrawable()
  {
    return R.drawable.icon_camera_selector;
  }

  public final void performAction()
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, UploadDetailActivity.class);
    // Request code 102 is the same one UploadListAdapter's edit icon uses, so the list screen gets
    // both results under one code.
    this.activity.startActivityForResult(localIntent, 102);
  }
}
