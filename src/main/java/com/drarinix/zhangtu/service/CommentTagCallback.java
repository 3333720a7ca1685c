/*
 * Handles the reply to SyncDataService.syncCommentTags; onStart and onFailure do nothing, so a
 * failed request leaves both the saved string and the tag catalog as they were.
 */
package com.drarinix.zhangtu.service;

import android.text.TextUtils;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.RecommendTags;
import com.drarinix.lib.server.zhangtu.bean.TagListData;
import com.drarinix.zhangtu.bean.RecommendDataManager;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;

/**
 * Saves the comment tag response as a raw string, and offers its tags as the app's tag catalog
 * (RecommendDataManager: the hot tags of the tag selection).
 */
class CommentTagCallback implements RequestCallback{
    final SyncDataService service;
    CommentTagCallback(SyncDataService service){
        this.service = service;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String result) {
        if(!TextUtils.isEmpty(result)){
            // Stored before parsing, so the text is saved even when it fails to parse or reports
            // no success.
            SharedPreferencesUtil.getInstance().setSceniccommentTag(result);
            CommonResult<TagListData> reply = JsonUtil.fromJson(result, new TypeToken<CommonResult<TagListData>>() {}.getType());
            // Every check must pass before the catalog is replaced; an empty tag list leaves
            // RecommendDataManager untouched.
            if (reply != null && reply.isSuccess() && reply.data != null && reply.data.hasData()) {
                RecommendTags tags = new RecommendTags();
                tags.interestTagList = reply.data.list;
                RecommendDataManager.getIns().initTags(tags);
            }
        }
    }
}
