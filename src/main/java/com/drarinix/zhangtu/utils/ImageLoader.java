package com.drarinix.zhangtu.utils;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.LoadingDrawable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader {
    /**
     * The hierarchy is replaced unless the view already shows this URI, whose picture a new
     * hierarchy would drop while the skip check below requests nothing.
     */
    public static void loadImage(final SimpleDraweeView simpleDraweeView, Uri uri) {
        if (uri == null || !TextUtils.equals(uri.toString(), String.valueOf(simpleDraweeView.getTag()))) {
            simpleDraweeView.setHierarchy(ImageLoader.createProgressHierarchy());
        }
        loadImageNoResize(simpleDraweeView, uri);
    }

    public static void loadImageNoResize(final SimpleDraweeView simpleDraweeView, Uri uri) {
        if (uri != null && simpleDraweeView != null) {
            // The view's tag holds the last requested URI string, and a matching URI skips the
            // request. Any other use of this view's tag changes that check.
            if (TextUtils.equals(uri.toString(), String.valueOf(simpleDraweeView.getTag()))) {
                return;
            }
            // Auto-rotate applies the image's EXIF orientation.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setAutoRotateEnabled(true)
                    .build();
            simpleDraweeView.setController(
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(
                                    request
                            )
                            .setOldController(simpleDraweeView.getController())
                            .build()
            );
            // The tag is set once the request is issued. A failed load is not retried for the same
            // URI until the tag changes.
            simpleDraweeView.setTag(uri.toString());
        }
    }

    public static void loadResizedImage(SimpleDraweeView simpleDraweeView, Uri uri, int reqWidth, int reqHeight) {
        if (uri != null && simpleDraweeView != null) {
            // The skip compares only the URI, so the same URI with a different reqWidth or
            // reqHeight is also skipped.
            if (TextUtils.equals(uri.toString(), String.valueOf(simpleDraweeView.getTag()))) {
                return;
            }
            // ResizeOptions makes the decoder downsample to about reqWidth × reqHeight.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setAutoRotateEnabled(true)
                    .setResizeOptions(
                            new ResizeOptions(
                                    reqWidth,
                                    reqHeight
                            )
                    ).build();
            simpleDraweeView.setController(
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(
                                    request
                            )
                            .setOldController(simpleDraweeView.getController())
                            .build()
            );
            simpleDraweeView.setTag(uri.toString());
        }

    }

    /**
     * Opaque grey background, a loading drawable, the default failure image, and a black overlay
     * at alpha 0x11 when pressed. createProgressHierarchy builds the same result.
     */
    public static GenericDraweeHierarchy createDefaultHierarchy() {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(AppContext.getIns().getResources())
                .setBackground(new ColorDrawable(0xffc6c6c6))
                .setProgressBarImage(new LoadingDrawable())
                .setFailureImage(AppContext.getIns().getResources().getDrawable(R.drawable.default_img_bk))
                .setPressedStateOverlay(new ColorDrawable(0x11000000))
                .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                .build();
        return hierarchy;
    }

    public static GenericDraweeHierarchy createProgressHierarchy() {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(AppContext.getIns().getResources())
                .setProgressBarImage(new LoadingDrawable())//progress bar
                .setBackground(new ColorDrawable(0xffc6c6c6))
                .setFailureImage(AppContext.getIns().getResources().getDrawable(R.drawable.default_img_bk))
                .setPressedStateOverlay(new ColorDrawable(0x11000000))
                .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                .build();
        return hierarchy;
    }

    /**
     * Has no progress bar, and stretches the record_header failure image with FIT_XY.
     */
    public static GenericDraweeHierarchy createRecordHierarchy() {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(AppContext.getIns().getResources())
                .setBackground(new ColorDrawable(0xffc6c6c6))
                .setFailureImage(
                        AppContext.getIns().getResources().getDrawable(R.drawable.record_header),
                        ScalingUtils.ScaleType.FIT_XY)
                .setPressedStateOverlay(new ColorDrawable(0x11000000))
                .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                .build();
        return hierarchy;
    }
}
