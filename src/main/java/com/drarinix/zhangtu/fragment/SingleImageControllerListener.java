/*
 * Image loading callbacks that tie the fragment's progress bar to one request: the bar is shown
 * when the request is submitted, and hidden when the final image is set or loading fails.
 */
package com.drarinix.zhangtu.fragment;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class SingleImageControllerListener extends BaseControllerListener {

    final SingleImageFragment fragment;

    SingleImageControllerListener(SingleImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // The raw Object is cast to ImageInfo, so this listener must only receive ImageInfo
        // results.
        hideProgress(id, (ImageInfo)imageInfo, animatable);
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        super.onSubmit(id, callerContext);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        fragment.progressBar.setVisibility(View.GONE);
    }

    /**
     * Only hides the bar; the id, image info and animatable are not read.
     */
    public void hideProgress(String id, ImageInfo imageInfo, Animatable anim) {
        fragment.progressBar.setVisibility(View.GONE);
    }

}
