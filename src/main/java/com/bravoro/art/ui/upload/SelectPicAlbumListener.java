/*
 * Click handler for the photo menu's album button: it opens UploadAlbumActivity from the detail
 * screen and then dismisses the popup.
 */
package com.bravoro.art.ui.upload;

import android.content.Intent;
import android.view.View;

import com.bravoro.art.ui.upload.photoselect.UploadAlbumActivity;

final class SelectPicAlbumListener
  implements View.OnClickListener
{
  private SelectPicPopup popup;

  SelectPicAlbumListener(SelectPicPopup popup)
  {
    this.popup = popup;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.popup.activity, UploadAlbumActivity.class);
    // Started with startActivity, so no result reaches the detail screen through onActivityResult.
    this.popup.activity.startActivity(localIntent);
    this.popup.dismiss();
  }
}
