/*
 * Toggles a thumbnail's selection for PhotoAdapter, keeping selectedCount in step and showing or
 * hiding the row's check icon.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.utils.ToastUtil;

class PhotoToggleListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final Photo photo;
    final PhotoAdapter.PhotoViewHolder holder;
    final int position;

    PhotoToggleListener(PhotoAdapter adapter, Photo photo, PhotoAdapter.PhotoViewHolder holder2, int position) {
        this.adapter = adapter;
        this.photo = photo;
        this.holder = holder2;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Deselecting is always allowed; selecting needs room under maxSelect, e.g. with maxSelect
        // 3 and two picked, a third tap succeeds and a fourth falls to the toast.
        if (photo.isSelected || adapter.selectedCount < adapter.maxSelect) {
            photo.isSelected = !photo.isSelected;
            adapter.selectedCount += !photo.isSelected ? -1 : 1;
            holder.selectIcon.setVisibility(photo.isSelected ? View.VISIBLE : View.GONE);

            if (adapter.listener != null) {
                adapter.listener.onPhotoSelected(photo, position, photo.isSelected);
            }
        } else {
            // A refused tap changes nothing and does not notify the listener.
            ToastUtil.showByType("最多选中" + adapter.maxSelect + "张图片...", 3);
        }
    }
}
