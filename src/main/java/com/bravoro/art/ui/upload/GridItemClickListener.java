/*
 * Routes taps on the photo grid. The cell whose position equals the number of selected photos
 * opens SelectPicPopup, and any earlier cell opens DeletePopup for that position. With two photos,
 * positions 0 and 1 open the delete popup and position 2 opens the picker.
 */
package com.bravoro.art.ui.upload;

import android.view.View;
import android.widget.AdapterView;

import com.bravoro.art.ui.upload.photoselect.SelectedPhotos;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    private UploadDetailActivity activity;

    GridItemClickListener(UploadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the cell after the last photo is the "add" cell
        if (position == SelectedPhotos.selected.size()) {
            new SelectPicPopup(activity, activity, activity.photoGrid);
        } else {
            new DeletePopup(activity, activity, activity.photoGrid, position);
        }
    }
}
