/*
 * Full-screen bottom menu that lets the user pick a new portrait from the camera or the album, or
 * cancel. The constructor inflates the layout, starts its fade-in animations and shows itself at
 * once over the given parent view. It then wires the three buttons to listeners that read the
 * package-private activity field.
 */
package com.bravoro.art.ui.profile;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bravoro.art.R;

public final class PhotoSelectPopup extends PopupWindow {
    /**
     * Read by CameraClickListener and AlbumClickListener to reach takePhoto and startActivity.
     */
    ProfileActivity activity;

    public PhotoSelectPopup(final ProfileActivity activity, Context context, View parent) {
        super(context);
        this.activity = activity;
        View view = View.inflate(context, R.layout.view_upload_detail_select_pic_menu, null);
        view.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.menu_fade_ins));
        ((LinearLayout) view.findViewById(R.id.upload_select_photo_menu_popup)).startAnimation(AnimationUtils.loadAnimation(
                context, R.anim.menu_btn_fade_ins));

        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        // A background drawable is set together with outside-touchable, which PopupWindow needs
        // before a touch outside will dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The popup is shown by its own constructor, so callers only need to create it.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        Button btn_camera = (Button) view
                .findViewById(R.id.upload_select_photo_camera_btn);
        Button btn_pick_photo = (Button) view
                .findViewById(R.id.upload_select_photo_pic_btn);
        Button btn_cancel = (Button) view
                .findViewById(R.id.upload_select_photo_cancel_btn);

        btn_camera.setOnClickListener(new CameraClickListener(this));
        btn_pick_photo.setOnClickListener(new AlbumClickListener(this));
        btn_cancel.setOnClickListener(new CancelClickListener(this));
    }

}
