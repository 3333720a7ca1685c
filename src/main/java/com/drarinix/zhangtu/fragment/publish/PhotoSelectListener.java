/*
 * Reacts to taps in the photo picker grid: a count of zero opens the camera, single-pick mode
 * writes the photo into the publisher's image list and returns, and multi-pick mode updates the
 * Next button.
 */
package com.drarinix.zhangtu.fragment.publish;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PhotoPickerAdapter;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.utils.ToastUtil;

import java.util.List;

class PhotoSelectListener implements PhotoPickerAdapter.PhotoSelectListener {
    final PublishPhotoFragment fragment;

    PhotoSelectListener(PublishPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoSelected(Photo photo, int count, boolean _checkState) {
        if (count == 0) {
            fragment.adapter.clearSelection();
            fragment.takePhoto();
        } else if (fragment.isSingleChoice()) {
            List<PicUri> pics = fragment.publisher.getDataBuilder().getImages();
            if (fragment.position >= pics.size()) {
                pics.add(photo.uri);
            } else {
                // A replaced slot keeps its old picId, so only the image behind that id changes.
                photo.uri.picId = pics.get(fragment.position).picId;
                pics.set(fragment.position, photo.uri);
            }
            fragment.publisher.refreshPics(photo);
            fragment.goBack();
        } else {
            int num = fragment.adapter.countSelected();
            fragment.toolBar.setRightTextEnable(num > 0);
            // When three are picked and the tapped photo ended up unchecked, the at-most toast is
            // shown.
            if (num == 3 && !_checkState) {
                ToastUtil.show(R.string.publish_at_most);
            }
        }
    }
}
