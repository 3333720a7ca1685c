/*
 * Done click handler that puts the adapter's selected photos into a result Intent, sets it on the
 * host activity as RESULT_OK, and then backs out.
 */
package com.drarinix.zhangtu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class PhotoSelectDoneClickListener implements View.OnClickListener {

    final PhotoSelectFragment fragment;

    PhotoSelectDoneClickListener(PhotoSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        // The photos go under the key "pics"; the raw ArrayList cast requires getSelectedPhotos to
        // return an ArrayList of parcelables.
        i.putParcelableArrayListExtra("pics", (ArrayList)fragment.adapter.getSelectedPhotos());
        fragment.getActivity().setResult(Activity.RESULT_OK, i);
        fragment.getActivity().onBackPressed();
    }
}
