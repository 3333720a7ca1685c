package com.drarinix.zhangtu.mvp.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.lib.server.zhangtu.bean.Comment;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.ReportActivity;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.contract.BaseView;
import com.drarinix.zhangtu.event.CommentEvent;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.hwangjr.rxbus.RxBus;

/**
 * Actions on one scenic comment: deleting it (after a confirmation) and reporting it.
 */
public class ScenicCommentOperPresenter {

    BaseView view;

    public ScenicCommentOperPresenter(BaseView view) {
        this.view = view;
    }

    public void deleCellComment(final Comment comment) {
        new AlertDialog.Builder(view.getUIContext())
                .setMessage("是否删除当前评论?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PublishApi.deleteComment(SharedPreferencesUtil.getInstance().getUid(),
                                comment.commentId, "removesceniccomment", new DeleteCallback());
                    }
                })
                .show();
    }

    public void reportComment(Comment comment) {
        ReportActivity.launchFromScenicComment(view.getUIContext(), comment.commentId);
    }

    class DeleteCallback implements RequestCallback {

        @Override
        public void onStart() {
            view.showLoaddingDialog();
        }

        @Override
        public void onFailure() {
            view.hideLoaddingDialog();
            view.showToastMessage(view.getUIContext().getString(R.string.str_net_failed), 2);
        }

        @Override
        public void onSuccess(String result) {
            view.hideLoaddingDialog();
            ResultInfo info = JsonUtil.fromJson(result, ResultInfo.class);
            if (info != null && info.isSuccess()) {
                // Without a comment id every comment list loads again, so the deleted one goes.
                RxBus.get().post(new CommentEvent(null));
                view.showToastMessage(view.getUIContext().getString(R.string.str_remove_comment_success), 2);
            } else {
                view.showToastMessage(view.getUIContext().getString(R.string.str_remove_comment_failed), 2);
            }
        }
    }
}
