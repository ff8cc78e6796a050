/*
 * Toggles a photo's selected state on tap, keeping the adapter's count and path map in step with
 * the cell's check icon and title background. Once the combined total reaches the cap, a tap can
 * only deselect, and a tap on an unselected photo instead posts message 0 to the adapter's
 * handler.
 */
package com.bravoro.art.ui.upload.photoselect;

import android.os.Message;
import android.view.View;

import com.bravoro.art.R;

final class ItemClickListener implements View.OnClickListener {
	
	private final ItemViewHolder holder;
	private final PhotoItem item;
	private final int position;
	private PhotoSelectAdapter adapter;

	ItemClickListener(PhotoSelectAdapter adapter, int position,
			PhotoItem item, ItemViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		PhotoItem info = (PhotoItem) adapter.items.get(position);
		String path = info.path;
		// Photos already in SelectedPhotos.selected plus this screen's picks must stay below
		// maxCount before a new pick; e.g. with a cap of 9, 6 earlier and 2 here (8 in all), a tap
		// still toggles.
		if (SelectedPhotos.selected.size() + adapter.selectedCount < SelectedPhotos.maxCount) {
			item.selected = !item.selected;
			if (item.selected) {
				holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
				holder.title.setBackgroundResource(R.drawable.upload_image_select_bg);
				adapter.selectedCount++;
				adapter.selectedPaths.put(path, path);
			} else if (!item.selected) {
				holder.selectedIcon.setImageResource(-1);
				holder.title.setBackgroundColor(0);
				adapter.selectedCount--;
				adapter.selectedPaths.remove(path);
			}
		} else if (SelectedPhotos.selected.size() + adapter.selectedCount >= SelectedPhotos.maxCount) {
			if (item.selected) {
				item.selected = !item.selected;
				holder.selectedIcon.setImageResource(-1);
				holder.title.setBackgroundColor(0);
				adapter.selectedCount--;
				adapter.selectedPaths.remove(path);
			} else {
				Message.obtain(adapter.handler, 0).sendToTarget();
			}
		}
	}
}
