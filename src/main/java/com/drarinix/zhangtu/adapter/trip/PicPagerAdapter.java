package com.drarinix.zhangtu.adapter.trip;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.bean.RecordPic;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * One full-screen picture per page. Pages are kept until they are destroyed or release is called.
 */
public class PicPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<RecordPic> pics;
    private SparseArray<SimpleDraweeView> pages = new SparseArray<>();

    public PicPagerAdapter(Context context, ArrayList<RecordPic> pics) {
        this.context = context;
        this.pics = pics;
    }

    /**
     * Drops the pages held, so their images can be freed.
     */
    public void release() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setController(null);
        }
        pages.clear();
    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView page = new SimpleDraweeView(context, new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build());
        ImageLoader.loadImageNoResize(page, Uri.parse(pics.get(position).pic_url));
        page.setOnClickListener(new View.OnClickListener() { // the pager keeps taps from the screen behind it: hand them on
            @Override
            public void onClick(View v) {
                ((View) v.getParent().getParent()).performClick();
            }
        });
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }
}
