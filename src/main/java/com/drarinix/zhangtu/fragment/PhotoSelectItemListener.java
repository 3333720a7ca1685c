/*
 * Photo grid callback. Position 0 opens the camera; any other position, in single choice mode,
 * returns the current selection at once; in multi choice mode this callback does nothing for other
 * positions.
 */
package com.drarinix.zhangtu.fragment;

import android.app.Activity;
import android.content.Intent;

import com.drarinix.zhangtu.adapter.PhotoAdapter;
import com.drarinix.zhangtu.bean.Photo;

import java.util.ArrayList;

class PhotoSelectItemListener implements PhotoAdapter.OnPhotoSelectedListener {

    final PhotoSelectFragment fragment;

    PhotoSelectItemListener(PhotoSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoSelected(Photo photo, int pos, boolean isSelected) {
        // Position 0 launches the camera instead of selecting a photo, so the selection is cleared
        // first.
        if (pos == 0) {
            fragment.adapter.clearSelection();
            fragment.launchCamera();
        } else {
            // In single choice mode a tap ends picking and returns the selection under "pics", the
            // same way the done button does.
            if (fragment.isSingleChoice()) {
                Intent i = new Intent();
                i.putParcelableArrayListExtra("pics", (ArrayList)fragment.adapter.getSelectedPhotos());
                fragment.getActivity().setResult(Activity.RESULT_OK, i);
                fragment.getActivity().onBackPressed();
            }
        }
    }

}
