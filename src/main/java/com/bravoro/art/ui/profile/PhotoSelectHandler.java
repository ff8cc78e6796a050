/*
 * Runs the album half of the portrait change on the main thread. When AddPicReceiver sends message
 * 1, it takes the first entry of the shared SelectedPhotos list. It records that entry's path in
 * activity.photoPath so UploadCallback can show it later. It turns the path into a plain file
 * path, resizes the file to portraitSize and starts uploadPortrait.
 */
package com.bravoro.art.ui.profile;

import android.os.Handler;
import android.os.Message;

import com.bravoro.art.ui.upload.UploadPic;
import com.bravoro.art.ui.upload.photoselect.SelectedPhotos;
import com.bravoro.art.util.ImageCompressor;

import java.io.File;

final class PhotoSelectHandler extends Handler {
    private ProfileActivity activity;

    PhotoSelectHandler(ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (SelectedPhotos.selected.size() > 0) {
                    // Only the first selected photo is used; any further selections are ignored.
                    UploadPic addPic = (UploadPic) SelectedPhotos.selected.get(0);
                    activity.photoPath = addPic.getPath();
                    // A checked entry is skipped entirely, and the selection is not cleared in
                    // that case.
                    if (!addPic.isChecked()) {
                        String picFile = addPic.getPath();
                        if (picFile.startsWith("file:///")) {
                            picFile = picFile.replace("file:///", "/");
                        } else if (picFile.startsWith("file://")) {
                            picFile = picFile.replace("file://", "/");
                        } else if (picFile.startsWith("file:/")) {
                            picFile = picFile.replace("file:/", "/");
                        }
                        // The emulated path is rewritten only when the older sdcard0 mount exists,
                        // e.g. "/storage/emulated/0/a.jpg" becomes "/storage/sdcard0/a.jpg".
                        if (picFile.startsWith("/storage/emulated/0/") && new File("/storage/sdcard0/").exists()) {
                            picFile = picFile.replace("/storage/emulated/0/", "/storage/sdcard0/");
                        }
                        ImageCompressor.resizeImageFile(
                                picFile,
                                activity.portraitSize);
                        activity.uploadPortrait(picFile);
                        // Clearing after the upload starts means a later broadcast will not upload
                        // the same photo again.
                        SelectedPhotos.selected.clear();
                    }
                }
                break;
        }
        super.handleMessage(msg);
    }
}
