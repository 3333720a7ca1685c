package com.drarinix.zhangtu.service;

import android.text.TextUtils;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

/**
 * Saves the comment tag response as a raw string.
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
        // An empty response keeps the previously saved tags.
        if(!TextUtils.isEmpty(result)){
            SharedPreferencesUtil.getInstance().setSceniccommentTag(result);
        }
    }
}
