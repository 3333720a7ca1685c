package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.adapter.PicAdapter;
import com.drarinix.zhangtu.bean.PicUri;

/**
 * Picture grid of the comment: adding or replacing a picture opens the picker (request 10001, at
 * most 3 pictures); the replaced one is dropped when the picker returns. A deleted picture that
 * came from the server is queued in del_pic.
 */
class PublicScenicCommentPicListener implements PicAdapter.OnPicListener {
    final PublicScenicCommentActivity activity;

    PublicScenicCommentPicListener(PublicScenicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick(View view) {
        activity.currentPic = null;
        PhotoSelectActivity.launcher(activity, 10001, 0, 3 - activity.picUris.size());
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.currentPic = activity.picUris.get(position);
        PhotoSelectActivity.launcher(activity, 10001, 1, 1);
    }

    @Override
    public void onItemDelete(View view, int position) {
        PicUri pic = activity.picUris.remove(position);
        if (pic.isNetUri()) {
            activity.requestData.del_pic.add(pic.picId);
        }
        activity.picAdapter.setPicList(activity.picUris);
    }
}
