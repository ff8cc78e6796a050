/*
 * Click handler for the photo menu's camera button: it calls the detail activity's openCamera()
 * and then dismisses the popup.
 */
package com.bravoro.art.ui.upload;

import android.view.View;

final class SelectPicCameraListener
  implements View.OnClickListener
{
  private SelectPicPopup popup;

  SelectPicCameraListener(SelectPicPopup popup)
  {
    this.popup = popup;
  }

  public final void onClick(View paramView)
  {
    this.popup.activity.openCamera();
    this.popup.dismiss();
  }
}
