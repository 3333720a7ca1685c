/*
 * Per-item select handler for the upload list, active only in edit mode; it flips the bean's
 * selection and refreshes the action buttons.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.adapter.UploadManagerAdapter;
import com.drarinix.zhangtu.upload.PublishBean;

class UploadManagerSelectListener implements UploadManagerAdapter.OnBeanActionListener {

    final UploadManagerFragment fragment;

    UploadManagerSelectListener(UploadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeanAction(View image, PublishBean bean) {
        // Outside edit mode taps are ignored; inside it, the bean's flag and the image's selected
        // state flip together, so they stay in step.
        if (fragment.editMode) {
            bean.selected = !bean.selected;

            image.setSelected(bean.selected);

            fragment.updateActionButtons();
        }
    }
}
