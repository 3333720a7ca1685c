package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.adapter.PicUriAdapter;

/**
 * 发表景点评论图片本地数据回调
 */
class PhotoGridListener implements PicUriAdapter.PicGridListener {

    final PublicScenicSendCommentActivity activity;

    PhotoGridListener(PublicScenicSendCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks the picture to replace and reopens the picker with request 10001; the picture is dropped only when the picker returns a choice.
     */
    @Override
    public void onItemClick(View view, int position) {

        //本地图片,重新编辑
        activity.currentPic = activity.picsAdapter.getPic(position);
        PhotoSelectActivity.launcher(activity,
                10001,
                1, 3);
    }

    /**
     * Remaining slots are 3 minus current pictures, e.g. one picture leaves 2.
     */
    @Override
    public void onAddClick(View view) {
        //添加本地图片
        activity.currentPic = null;
        PhotoSelectActivity.launcher(activity,
                10001,
                0, 3 - activity.picsAdapter.size());
    }

    @Override
    public void onItemDelete(View view, int position) {
        activity.picUris.remove(activity.picsAdapter.getPic(position));
        activity.picsAdapter.removePic(position);
        // Redraws the grid after the removal.
        activity.picsAdapter.notifyDataSetChanged();
    }
}
