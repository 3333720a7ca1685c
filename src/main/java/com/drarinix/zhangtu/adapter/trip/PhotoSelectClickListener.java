/*
 * Keeps at most one photo selected in a TripPhotoAdapter. Tapping the selected cell toggles it and
 * clears the selection when it turns off. Tapping another cell selects it, clears the previous one
 * and redraws both.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.bean.Photo;

class PhotoSelectClickListener implements View.OnClickListener {
    final TripPhotoAdapter.PhotoViewHolder holder;
    final int position;
    final Photo photo;

    PhotoSelectClickListener(TripPhotoAdapter.PhotoViewHolder holder, int position, Photo photo) {
        this.holder = holder;
        this.position = position;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        // selectedPosition is -1 when nothing is selected, so the first tap on any cell takes the
        // else branch.
        if (holder.adapter.selectedPosition == position) {
            photo.isSelected = !photo.isSelected;
            if (!photo.isSelected) {
                holder.adapter.selectedPosition = -1;
            }
            holder.adapter.notifyItemChanged(position);
        } else {
            photo.isSelected = true;
            if (holder.adapter.selectedPosition > -1) {
                // The previous photo is read from items at selectedPosition - 1, so
                // selectedPosition 3 clears items index 2, while notifyItemChanged gets the
                // unshifted 3.
                holder.adapter.items.get(holder.adapter.selectedPosition - 1).isSelected = false;

                holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            }
            holder.adapter.selectedPosition = position;
            holder.adapter.notifyItemChanged(position);
        }
    }
}
