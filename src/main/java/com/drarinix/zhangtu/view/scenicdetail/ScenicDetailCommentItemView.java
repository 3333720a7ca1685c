/*
 * Wraps a ScenicCommentItemView as a comment row for the scenic detail page. The constructor
 * inflates layout_scenicdetail_comment_item into this view and binds the inner comment view.
 * bindComment passes the presenter and the comment down to it.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.server.zhangtu.bean.Comment;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mvp.presenter.ScenicCommentOperPresenter;

/**
 * 功能简述：景区详情评论列表项
 * 适用场景：景区详情
 * 项目名称：zhangtu
 */
public class ScenicDetailCommentItemView extends LinearLayout {

    @BindView(R.id.sceniccommentview)
    ScenicCommentItemView sceniccommentview;

    public ScenicDetailCommentItemView(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        // AbsListView layout params let this view be returned as a row of a ListView or GridView
        // adapter.
        setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.layout_scenicdetail_comment_item, this));
    }


    public void bindComment(Comment comment, boolean showMoreButton, ScenicCommentOperPresenter presenter) {
        // The presenter is set before binding, so delete and report from the inner view's more
        // menu reach it. A null presenter is allowed, and those actions then do nothing.
        sceniccommentview.setScenicCommentOperPresenter(presenter);
        sceniccommentview.bindComment(comment, showMoreButton);
    }


}
