package com.drarinix.zhangtu.fragment.explore;

import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.activity.GalleryActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.adapter.ExploreTagListAdapter;
import com.drarinix.zhangtu.view.map.AppBeanConverter;

/**
 * Taps in the tag list: the cover opens the scenic's detail screen, its pictures open its gallery.
 * Both screens take the app's own scenic bean, built from the id and name.
 */
class TagItemClickListener implements ExploreTagListAdapter.OnItemClickListener {
    final ExploreTagListFragment fragment;

    TagItemClickListener(ExploreTagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(Scenic scenic) {
        ScenicDetailActivity.luanch(fragment.getActivity(), AppBeanConverter.toAppScenic(scenic));
    }

    @Override
    public void onPicClick(Scenic scenic, int position) {
        GalleryActivity.luanch(fragment.getActivity(), AppBeanConverter.toAppScenic(scenic));
    }

    @Override
    public void onMoreClick(Scenic scenic) {
        GalleryActivity.luanch(fragment.getActivity(), AppBeanConverter.toAppScenic(scenic));
    }
}
