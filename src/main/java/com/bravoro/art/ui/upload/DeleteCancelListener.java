/*
 * Click handler for the delete popup's cancel button; it only dismisses the popup and leaves the
 * photo list as it was.
 */
package com.bravoro.art.ui.upload;

import android.view.View;

final class DeleteCancelListener
  implements View.OnClickListener
{
  private DeletePopup popup;

  DeleteCancelListener(DeletePopup popup)
  {
    this.popup = popup;
  }

  public final void onClick(View paramView)
  {
    this.popup.dismiss();
  }
}
