/*
 * Toggles a photo's selection in PhotoPickerAdapter, allowing a new selection only while its
 * selectedCount is under 3, and updates the row's check icon. The adapter's selectListener is told
 * the resulting state on every tap, including a refused one where the photo stays unselected.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.bean.Photo;

class PhotoSelectListener implements View.OnClickListener {

    final PhotoPickerAdapter adapter;
    final Photo photo;
    final PhotoPickerAdapter.PhotoViewHolder holder;
    final int position;

    PhotoSelectListener(PhotoPickerAdapter adapter, Photo photo, PhotoPickerAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.photo = photo;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (photo.isSelected || adapter.selectedCount < 3) {
            photo.isSelected = !photo.isSelected;
            adapter.selectedCount += !photo.isSelected ? -1 : 1;
            holder.selectIcon.setVisibility(photo.isSelected ? View.VISIBLE : View.GONE);
        }
        if (adapter.selectListener != null) {
            adapter.selectListener.onPhotoSelected(photo, position, photo.isSelected);
        }
    }
}
