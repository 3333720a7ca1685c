/*
 * Sends a friend application for the signed-in user through BaseApi under the request key
 * "addfriend", and hands the list position on to ApplyResultCallback.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.contract.IndexView;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class FriendAddPresenterImpl implements AccountLoginListener {

    IndexView view;

    public FriendAddPresenterImpl(IndexView view) {
        this.view = view;
    }

    @Override
    public void request(String friendUserId, String remark, int position) {
        BaseApi.applyFriend(SharedPreferencesUtil.getInstance().getUid(),
                friendUserId, remark, "addfriend", new ApplyResultCallback(this, position));
    }
}
