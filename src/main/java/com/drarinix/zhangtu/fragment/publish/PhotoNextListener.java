/*
 * Next button handler for the photo picker: with no photo picked it shows a short toast, otherwise
 * it submits the picked photos.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;
import android.widget.Toast;

import com.drarinix.zhangtu.R;

class PhotoNextListener implements View.OnClickListener {
    final PublishPhotoFragment fragment;

    PhotoNextListener(PublishPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.adapter.countSelected() < 1) {
            Toast.makeText(fragment.getActivity(), R.string.publish_atleast_one, Toast.LENGTH_SHORT).show();
        } else {
            fragment.submitPhotos();
        }
    }
}
