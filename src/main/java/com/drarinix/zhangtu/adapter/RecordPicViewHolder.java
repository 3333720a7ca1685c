/*
 * Holds one record picture in a RecyclerView, or the page loading footer when the item view is a
 * PageLoadingView. initView finds the drawee view and gives it a progress hierarchy. bind sizes
 * the view from the picture's dimensions and loads a width-scaled webp through Fresco.
 */
package com.drarinix.zhangtu.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.RecordPic;
import com.drarinix.zhangtu.contract.RecordListView;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class RecordPicViewHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView picView;
    private RecordListView callback;
    private PageLoadingView loadingView;

    public RecordPicViewHolder(View itemView, RecordListView callback) {
        super(itemView);
        this.callback = callback;
        initView(itemView);
    }

    private void initView(View itemView) {
        // A footer view may lack the drawee view, so picView can be null; bind then does nothing.
        if (itemView instanceof PageLoadingView) {
            loadingView = (PageLoadingView) itemView;
        }
        picView = (SimpleDraweeView) itemView.findViewById(R.id.draweeView);
        if (picView != null) {
            picView.setHierarchy(ImageLoader.createProgressHierarchy());
        }
    }

    public void bind(RecordPic pic) {
        if (picView != null) {
            // A zero side would make the ratio infinite or NaN, so such pictures fall back to
            // square. A picture 800 wide and 600 high gives about 1.33.
            if (pic.pic_height == 0 || pic.pic_width == 0) {
                picView.setAspectRatio(1.f);
            } else {
                picView.setAspectRatio((float) pic.pic_width / pic.pic_height);
            }
            // The URL gets a suffix with half of AppContext.scal_width and a webp ending:
            // scal_width 1080 appends @540w_1x.webp.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(pic.pic_url + "@" + AppContext.scal_width / 2 + "w_1x" + ".webp"))
                    .setAutoRotateEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(picView.getController())
                    .build();
            picView.setController(controller);
        }
    }

}
