/*
 * Holds one cell of PhotoAdapter2, serving either the camera tile or a photo. The constructor
 * decides which by the root view's type, then wires the matching click listener, and only one of
 * imageView and draweeView is ever set for a holder. bind stores the photo for the crop listener
 * and loads it through Fresco at a square size.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Photo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView draweeView;
    private ImageView imageView;
    Activity activity;
    Photo photo;
    private int imageSize;

    public PhotoViewHolder(Activity activity, View view, int size) {
        super(view);
        this.activity = activity;
        imageSize = size;
        initView(view);
        setupListeners();
    }

    private void initView(View view) {
        // A root that is itself an ImageView marks the camera tile; any other root must contain
        // simple_draweeview.
        if (view instanceof ImageView) {
            imageView = (ImageView) view;
        } else {
            draweeView = (SimpleDraweeView) view.findViewById(R.id.simple_draweeview);
            draweeView.setAspectRatio(1);
        }
    }

    private void setupListeners() {
        if (imageView != null) {
            imageView.setOnClickListener(new OpenCameraClickListener(this));
        }
        if (draweeView != null) {
            draweeView.setOnClickListener(new EditCropClickListener(this));
        }
    }

    public void bind(Photo photo) {
        this.photo = photo;
        if (draweeView != null) {
            // Requests a decode of about imageSize by imageSize with EXIF rotation applied, so a
            // 270 cell asks for roughly a 270x270 bitmap instead of the full photo.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(photo.uri.picUri).setResizeOptions(new ResizeOptions(imageSize, imageSize)).setAutoRotateEnabled(true).build();
            // Passing the old controller lets Fresco reuse it when the holder is recycled.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(draweeView.getController()).build();
            draweeView.setController(controller);
        }
    }
}
