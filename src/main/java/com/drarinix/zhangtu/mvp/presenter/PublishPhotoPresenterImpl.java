package com.drarinix.zhangtu.mvp.presenter;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.bean.publish.IPublish;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.mvp.contract.publishphoto.PublishPhotoPresenter;
import com.drarinix.zhangtu.mvp.contract.publishphoto.PublishPhotoView;

/**
 * Photo step of publishing: hands the publish location to the photo grid and previews a photo.
 */
public class PublishPhotoPresenterImpl implements PublishPhotoPresenter {

    PublishPhotoView view;
    /** the publish flow the chosen photos go to; may be null when the host is not a publisher */
    IPublish publisher;

    public PublishPhotoPresenterImpl(PublishPhotoView view, IPublish publisher) {
        this.view = view;
        this.publisher = publisher;
    }

    @Override
    public void start() {
    }

    /**
     * The publish flow's own location comes first; without one the last known location is used,
     * and without that nothing is set.
     */
    @Override
    public void load() {
        CngLocation location = publisher != null ? publisher.getLocation() : null;
        if (location == null) {
            BDLocation last = LocationHelper.getInstance().getLastLocation();
            if (last != null) {
                location = new CngLocation(last);
            }
        }
        if (location != null) {
            view.setLocation(location);
        }
    }

    /** Shows the photo large in a dialog; back or a tap outside closes it. */
    @Override
    public void showEdit(FragmentManager manager, Photo photo) {
        PhotoPreviewDialog dialog = new PhotoPreviewDialog();
        Bundle args = new Bundle();
        args.putString("path", photo.data);
        dialog.setArguments(args);
        dialog.show(manager, "PhotoPreviewDialog");
    }

    @Override
    public void destroy() {
        view = null;
        publisher = null;
    }

    /**
     * Preview of one local photo. The path travels in the arguments, so the dialog survives being
     * recreated.
     */
    public static class PhotoPreviewDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity());
            ImageView image = new ImageView(getActivity());
            image.setAdjustViewBounds(true);
            image.setImageURI(Uri.fromFile(new java.io.File(getArguments().getString("path"))));
            dialog.setContentView(image);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
