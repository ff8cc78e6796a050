/*
 * Full-window popup menu on the upload detail screen with three choices: take a photo, pick from
 * the album, or cancel. The constructor inflates the menu and fades in both the menu and its
 * button panel. It shows the popup against the bottom of the given view and then attaches one
 * listener to each button. Each listener keeps this popup, reaches the detail activity through the
 * package-visible activity field, and dismisses the popup after acting.
 */
package com.bravoro.art.ui.upload;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bravoro.art.R;

public final class SelectPicPopup extends PopupWindow
{
  UploadDetailActivity activity;
  
  public SelectPicPopup(UploadDetailActivity paramUploadDetailActivity, Context paramContext, View paramView)
  {
    super(paramContext);
    this.activity = paramUploadDetailActivity;
    View localView = View.inflate(paramContext, R.layout.view_upload_detail_select_pic_menu, null);
    Animation popAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.menu_fade_ins);
    localView.startAnimation(popAnimation);
    LinearLayout localLinearLayout = (LinearLayout)localView.findViewById(R.id.upload_select_photo_menu_popup);
    Animation itemAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.menu_btn_fade_ins);
    localLinearLayout.startAnimation(itemAnimation);
    // MATCH_PARENT both ways, so the popup covers the whole parent window and its content sits at the
    // bottom.
    setWidth(LayoutParams.MATCH_PARENT);
    setHeight(LayoutParams.MATCH_PARENT);
    // A background drawable, even an empty one, is needed for PopupWindow to react to outside
    // touches on older Android releases.
    setBackgroundDrawable(new BitmapDrawable());
    // Focusable, so the popup takes key events such as Back, which then dismiss it.
    setFocusable(true);
    setOutsideTouchable(true);
    setContentView(localView);
    // Gravity.BOTTOM with zero offsets places the window against the bottom edge of the window
    // that holds paramView.
    showAtLocation(paramView, Gravity.BOTTOM, 0, 0);
    update();
    
    Button cameraBtn = (Button)localView.findViewById(R.id.upload_select_photo_camera_btn);
    Button picBtn = (Button)localView.findViewById(R.id.upload_select_photo_pic_btn);
    Button cancelBtn = (Button)localView.findViewById(R.id.upload_select_photo_cancel_btn);
    
    cameraBtn.setOnClickListener(new SelectPicCameraListener(this));
    picBtn.setOnClickListener(new SelectPicAlbumListener(this));
    cancelBtn.setOnClickListener(new SelectPicCancelListener(this));
  }
}
