/*
 * Handles the comment screen's picture grid: it opens PublishPhotoFragment to replace a tapped
 * picture or add one, and it removes pictures.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.os.Bundle;
import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BaseActivity;
import com.drarinix.zhangtu.adapter.PicUriAdapter;
import com.drarinix.zhangtu.utils.ToastUtil;

class CommentPhotoListener implements PicUriAdapter.PicGridListener {
    final PublishCommentFragment fragment;

    CommentPhotoListener(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int postion) {
        Bundle bundle = new Bundle();
        // A "from" of 3 makes PublishPhotoFragment pick one image for the slot given by
        // "position".
        bundle.putInt("from", 3);
        bundle.putInt("position", postion);
        fragment.navigateTo(fragment, PublishPhotoFragment.class, bundle, BaseActivity.OP.ADD, true, false);
    }

    @Override
    public void onAddClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 3);
        // The count as position makes PhotoSelectListener append, since it appends when position
        // is at or past the image list's size.
        bundle.putInt("position", fragment.picAdapter.getCount());
        fragment.navigateTo(fragment, PublishPhotoFragment.class, bundle, BaseActivity.OP.ADD, true, false);
    }

    @Override
    public void onItemDelete(View v, int position) {
        // With two or fewer items the delete is refused with a toast; at three, the picture is
        // removed and the grid redrawn.
        if (fragment.picAdapter.getCount() <= 2) {
            ToastUtil.show(R.string.publish_comment_pic_atleastone);
        } else {
            fragment.picAdapter.removePic(position);
            fragment.picAdapter.notifyDataSetChanged();
        }
    }
}
