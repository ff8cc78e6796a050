/*
 * Click handler for the photo menu's cancel button; it only dismisses the popup and picks no photo
 * source.
 */
package com.bravoro.art.ui.upload;

import android.view.View;

final class SelectPicCancelListener
  implements View.OnClickListener
{
  private SelectPicPopup popup;

  SelectPicCancelListener(SelectPicPopup popup)
  {
    this.popup = popup;
  }

  public final void onClick(View paramView)
  {
    this.popup.dismiss();
  }
}
