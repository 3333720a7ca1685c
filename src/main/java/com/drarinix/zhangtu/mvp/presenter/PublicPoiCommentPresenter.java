package com.drarinix.zhangtu.mvp.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.lib.server.zhangtu.bean.Comment;
import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.bean.ScenicCommentRequestData;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.event.CommentEvent;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.mvp.view.PoiCommentView;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Writes a comment on a scenic spot or poi. When the user commented there before, that comment is
 * loaded so it can be edited.
 */
public class PublicPoiCommentPresenter {

    PoiCommentView view;

    public PublicPoiCommentPresenter(PoiCommentView view) {
        this.view = view;
    }

    /** Loads the user's earlier comment on the place, to edit; without one, or when it can't be loaded, an empty comment is set. */
    public void loadComment(ScenicComment scenicComment) {
        view.showLoaddingDialog();
        PublishApi.getMyComment(SharedPreferencesUtil.getInstance().getUid(), scenicComment.scenicid,
                scenicComment.poiid, "mycomment",
                new ResultCallback<Comment>(new TypeToken<CommonResult<Comment>>() {}.getType()) {
                    @Override
                    void onResult(Comment data) {
                        view.hideLoaddingDialog();
                        // Without one the screen gets an empty comment to fill in.
                        view.setCommnet(data);
                    }

                    @Override
                    void onError(String message) {
                        view.hideLoaddingDialog();
                        view.setCommnet(null); // the form still takes a review
                    }
                });
    }

    /**
     * Needs a signed-in user: the comment goes out under the user's name. The photos are sent as
     * image1, image2 and so on, by their place in the list.
     */
    public void publishComment(ScenicCommentRequestData commentData, List<PicUri> photoList) {
        User user = SharedPreferencesUtil.getInstance().getUser();
        commentData.username = user.username;
        commentData.gender = user.gender;

        HashMap<String, File> map = new HashMap<>();
        if (photoList != null) {
            for (int i = 0; i < photoList.size(); i++) {
                PicUri picUri = photoList.get(i);
                if (picUri == null || !picUri.isFileUri()) continue; // a kept picture stays on the server
                map.put("image" + (i + 1), new File(picUri.picPath));
            }
        }
        PublishApi.addPoiComment(user.uid, new Gson().toJson(commentData), map, "sceniccomment",
                new PublishCallback(commentData.cid));
    }

    class PublishCallback implements RequestCallback {
        /**
         * commentData.cid, which nothing sets (the forms put an edited comment's id in dpid): null
         */
        final String commentId;

        PublishCallback(String commentId) {
            this.commentId = commentId;
        }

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
                // The event carries no comment id, so the screens that hear it reload their lists,
                // for a new comment and an edited one alike.
                RxBus.get().post(new CommentEvent(commentId));
                view.finshSelf(true);
            } else {
                view.showToastMessage(info != null && info.result != null ? info.result.result_msg
                        : view.getUIContext().getString(R.string.str_data_failed), 2);
            }
        }
    }
}
