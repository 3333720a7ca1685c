package com.drarinix.zhangtu.fragment.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Review step of the multi-select photo picker: lists the photos chosen in the parent
 * PhotoSelectFragment. Confirming hands their paths back to the calling activity under "paths"
 * and closes it, as a single-select tap does with "path".
 */
public class PhotoPickEditFragment extends DialogFragment {

    public static PhotoPickEditFragment newInstance() {
        return new PhotoPickEditFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<String> paths = selectedPaths();
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(paths.get(i)).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pick_edit_title)
                .setNegativeButton(R.string.pick_edit_back, null);
        if (paths.isEmpty()) {
            builder.setMessage(R.string.publish_atleast_one);
        } else {
            builder.setItems(names, null)
                    .setPositiveButton(R.string.publish_next, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Activity activity = getActivity();
                            if (activity != null) {
                                Intent data = new Intent();
                                data.putStringArrayListExtra("paths", paths);
                                activity.setResult(Activity.RESULT_OK, data);
                                activity.finish();
                            }
                        }
                    });
        }
        return builder.create();
    }

    private ArrayList<String> selectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        if (getParentFragment() instanceof PhotoSelectFragment) {
            List<Photo> photos = ((PhotoSelectFragment) getParentFragment()).adapter.getPhotos();
            if (photos != null) {
                for (Photo photo : photos) {
                    if (photo.isSelected) {
                        paths.add(photo.path);
                    }
                }
            }
        }
        return paths;
    }
}
