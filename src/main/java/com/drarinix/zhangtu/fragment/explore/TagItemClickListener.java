package com.drarinix.zhangtu.fragment.explore;

import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.activity.GalleryActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.adapter.ExploreTagListAdapter;

/**
 * Taps in the tag list: the cover opens the scenic's detail screen, its pictures open its gallery.
 * Both screens take the app's own scenic bean, which is built here from the id and name.
 */
class TagItemClickListener implements ExploreTagListAdapter.OnItemClickListener {
    final ExploreTagListFragment fragment;

    TagItemClickListener(ExploreTagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(Scenic scenic) {
        ScenicDetailActivity.luanch(fragment.getActivity(), toAppScenic(scenic));
    }

    @Override
    public void onPicClick(Scenic scenic, int position) {
        GalleryActivity.luanch(fragment.getActivity(), toAppScenic(scenic));
    }

    @Override
    public void onMoreClick(Scenic scenic) {
        GalleryActivity.luanch(fragment.getActivity(), toAppScenic(scenic));
    }

    private static com.drarinix.zhangtu.bean.Scenic toAppScenic(Scenic scenic) {
        com.drarinix.zhangtu.bean.Scenic result = new com.drarinix.zhangtu.bean.Scenic();
        result.scenic_id = scenic.scenicId;
        result.scenic_name = scenic.scenicName;
        return result;
    }
}
