/*
 * Handles the friend-search reply for FriendAddPresenterImpl2. A successful reply with a non-empty
 * list becomes the presenter's contacts and is handed to the view. A successful but empty reply
 * shows a toast and clears the view's data.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.player.SearchFriendResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class SearchFriendCallback implements RequestCallback {

    final FriendAddPresenterImpl2 presenter;

    SearchFriendCallback(FriendAddPresenterImpl2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String t) {
        presenter.view.hideLoaddingDialog();
        SearchFriendResultInfo result = JsonUtil.fromJson(t, SearchFriendResultInfo.class);
        // An unparsable or unsuccessful reply only hides the dialog. The previous list then stays
        // both on screen and in contacts.
        if (result != null && result.isSuccess()) {
            if(result.data != null && result.data.list !=null && result.data.list.size() >0 ){
                // The same list object is stored here and passed to setdata. Later isClick changes
                // made through resetClick therefore apply to the list the view was given.
                presenter.contacts =  result.data.list;
                presenter.view.setdata(presenter.contacts);
            }else{
                presenter.view.showToastMessage("数据为空", 3);
                presenter.view.cleardata();
            }
        }
    }
}
