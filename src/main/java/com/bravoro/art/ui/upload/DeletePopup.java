/*
 * Full-window popup on the upload detail screen that asks whether to delete one selected photo.
 * The constructor builds the menu, fades it in and shows it at once. It then gives the photo
 * position to the DeleteConfirmListener on the delete button and attaches a DeleteCancelListener
 * to the cancel button. Both listeners reach the detail activity and its grid adapter through the
 * package-visible activity field.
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

public final class DeletePopup extends PopupWindow
{
	UploadDetailActivity activity;
	
	public DeletePopup(UploadDetailActivity activity, Context context, View parent, int position)
	{
		super(context);
		this.activity = activity;
		View menuView = View.inflate(context, R.layout.view_upload_detail_delete_menu, null);
		Animation popAnimation = AnimationUtils.loadAnimation(context, R.anim.menu_fade_ins);
		menuView.startAnimation(popAnimation);
		LinearLayout menu = (LinearLayout)menuView.findViewById(R.id.upload_select_photo_menu_popup);
		Animation itemAnimation = AnimationUtils.loadAnimation(context, R.anim.menu_btn_fade_ins);
		menu.startAnimation(itemAnimation);
		// FILL_PARENT is the older name for MATCH_PARENT, so this sizing is the same as in
		// SelectPicPopup.
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		// A background drawable, even an empty BitmapDrawable, is what lets PopupWindow react to
		// outside touches on older Android releases.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(menuView);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		this.update();

		// Both buttons are looked up in menuView, the popup's own content, and not in the parent
		// view that was passed in.
		Button mDeleteButton = (Button) menuView.findViewById(R.id.upload_select_delete_btn);
		Button cancelButton = (Button) menuView.findViewById(R.id.upload_select_photo_cancel_btn);
		// 设置按钮监听
		mDeleteButton.setOnClickListener(new DeleteConfirmListener(this, position));
		cancelButton.setOnClickListener(new DeleteCancelListener(this));
	}
}
