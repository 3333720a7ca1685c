package com.drarinix.zhangtu.fragment;

import android.content.Intent;
import android.provider.MediaStore;

import com.drarinix.zhangtu.adapter.PhotoRecyclerAdapter;
import com.drarinix.zhangtu.bean.Photo;

/**
 * Taps in the photo grid of PhotoChooseFragment. The camera tile starts the camera (request code
 * 0, handled in onActivityResult); a photo tap is reported to the fragment's adapterListener, as a
 * check change in multi-select and as a single click otherwise.
 */
class PhotoItemSelectListener implements PhotoRecyclerAdapter.OnPhotoSelectListener {
    final PhotoChooseFragment fragment;

    PhotoItemSelectListener(PhotoChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(Photo photo, int selected, boolean cameraClick) {
        if (cameraClick) {
            // The camera stores its picture in the media store, where the presenter finds it.
            fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
            return;
        }
        if (fragment.adapterListener == null) {
            return;
        }
        if (fragment.multiSelect) {
            fragment.adapterListener.onItemChecked(photo.isSelected, selected);
        } else {
            fragment.adapterListener.onItemSingleClick(photo);
        }
    }
}
