/*
 * Loads the QR code image from qrcodeUrl into qrcodeImage through Fresco, sized to the view's
 * width.
 */
package com.drarinix.zhangtu.activity;

import android.net.Uri;

import com.drarinix.zhangtu.AppContext;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

class QRCodeImageLoadTask implements Runnable {
    final QRCodeActivity activity;

    QRCodeImageLoadTask(QRCodeActivity qRCodeActivity) {
        this.activity = qRCodeActivity;
    }

    @Override
    public void run() {
        // The width is read when the task runs, and before layout getWidth is 0; the same value is
        // used for both sides, giving a square request.
        int picWidth = this.activity.qrcodeImage.getWidth();
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppContext.getRequestImageUrl(this.activity.qrcodeUrl, picWidth, picWidth))).setResizeOptions(new ResizeOptions(picWidth, picWidth)).setProgressiveRenderingEnabled(true).build();
        // Passing the current controller as the old one lets Fresco reuse it for the new request.
        this.activity.qrcodeImage.setController(Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(this.activity.qrcodeImage.getController()).build());
    }
}
