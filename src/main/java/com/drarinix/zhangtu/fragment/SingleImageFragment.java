/*
 * Shows one record picture in a PhotoDraweeView. newInstance stores the RecordPic and a boolean in
 * the arguments. initView finds the photo view, which initData needs. initData reads the
 * arguments, sizes the view to the picture's stored width and height, and loads the picture
 * through Fresco with a smaller preview first. Load callbacks go to a
 * SingleImageControllerListener built for this fragment.
 */
package com.drarinix.zhangtu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.RecordPic;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

import me.relex.photodraweeview.PhotoDraweeView;

public class SingleImageFragment extends AbsFragment
{
    /**
     * The values go into the arguments Bundle, not into fields, so the framework can rebuild the
     * fragment with them. The keys entity and fromwhere must match the ones read in initData.
     */
    public static SingleImageFragment newInstance(RecordPic recordPic, boolean fromWhere)
    {
        SingleImageFragment fragment = new SingleImageFragment();
        Bundle arguments=new Bundle();
        arguments.putParcelable("entity",recordPic);
        arguments.putBoolean("fromwhere",fromWhere);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void setListener(View view) {

    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_image_browser, container, false);
    }

    @Override
    protected void initView(View view) {
        photoView = (PhotoDraweeView) view.findViewById(R.id.photoDraweeView);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_bigpic);
    }

    /**
     * These stay null until initView and initData have run.
     */
    RecordPic recordPic;
    PhotoDraweeView photoView;
    ProgressBar progressBar;

    @Override
    protected void initData(View view) {
        // This assumes the fragment was made by newInstance. Without those arguments, getArguments
        // returns null and this line fails.
        recordPic = (RecordPic)getArguments().getParcelable("entity");

        // scaled-down variant of the picture, shown as the low-res preview
        String thumbUrl = getArguments().getBoolean("fromwhere") ? recordPic.pic_url + "@" + AppContext.scal_width + "w_1x.webp"
                : recordPic.pic_url + "@" + AppContext.scal_width / 2 + "w_1x.webp";
            // The view gets the picture's dimensions before its controller is set. For the preview
            // URL, if scal_width is the int 1080, a true fromwhere adds @1080w_1x.webp and a false
            // one adds @540w_1x.webp.
            photoView.update(recordPic.pic_width, recordPic.pic_height);
        // setOldController hands over the view's current controller so Fresco can reuse it.
        // setRetainImageOnFailure keeps the image already shown, such as the preview, if the full
        // request fails.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(thumbUrl))
                .setImageRequest(ImageRequest.fromUri(recordPic.pic_url))
                .setRetainImageOnFailure(true)
                .setOldController(photoView.getController())
                .setControllerListener(new SingleImageControllerListener(this))
                .build();
        photoView.setController(controller);
    }
}
