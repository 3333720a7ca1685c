/*
 * Loads comment tags and submits a scenic comment for the CommentTagView it was built with. Tags
 * come from JSON cached in preferences when present, checked here the same way CommentTagCallback
 * checks a server reply. Without a cache the server is asked, and CommentTagCallback handles the
 * reply. submitComment copies the saved user's name and gender into the request, gathers the photo
 * files, and hands everything to PublishApi with a PublishCallback.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.bean.ScenicCommentRequestData;
import com.drarinix.zhangtu.bean.ScenicCommentTagInfo;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.CommentTagView;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter to handle publish scenic comment.
 */
public class ScenicCommentPresenterImpl2 implements ScenicCommentPresenter2 {
    CommentTagView view;

    public ScenicCommentPresenterImpl2(CommentTagView view) {
        this.view = view;
    }

    @Override
    public void loadCommentTags() {
        String tagString = SharedPreferencesUtil.getInstance().getSceniccommentTag();
        // The network is used only when the cached string is empty; a cached value that is present
        // but unusable gives a toast and does not fall back to the server.
        if (!TextUtils.isEmpty(tagString)) {
            /** preference takes precedence */
            ScenicCommentTagInfo tagInfo = JsonUtil.fromJson(tagString, ScenicCommentTagInfo.class);
            if (tagInfo == null || !tagInfo.isSuccess() || tagInfo.data == null ||
                    !tagInfo.data.hasData()) {
                view.hideLoaddingDialog();
                view.showToastMessage(view.getUIContext().getString(R.string.str_data_empty),
                        3);
                return;
            }

            /** show Data */
            view.setScenicCommentTag(tagInfo.data.list);
            view.hideLoaddingDialog();
        } else {

            /** get comment tags from server */
            PublishApi.getTagList("commenttag", new CommentTagCallback(this));
        }
    }

    @Override
    public void submitComment(ScenicCommentRequestData commentData, List<PicUri> photoList) {
        /** login user */
        User user = SharedPreferencesUtil.getInstance().getUser();

        /** to add the user info to request data */
        commentData.username = user.username;
        commentData.gender = user.gender;

        /** add photo list here */
        HashMap<String, File> map = new HashMap<>();
        if (photoList != null && photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i ++) {
                PicUri picUri = photoList.get(i);
                // Null entries are skipped but still use up their index, so keys can have gaps:
                // for [a, null, b] the map holds image1 and image3.
                if (picUri == null) continue;

                File file = new File(picUri.picPath);
                map.put("image" + (i+1), file);
            }
        }

        /** submit all data to server here */
        PublishApi.addPoiComment(user.uid, new Gson().toJson(commentData), map,
                "sceniccomment", new PublishCallback(this));
    }
}
