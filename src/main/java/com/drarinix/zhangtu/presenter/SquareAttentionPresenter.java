package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.RecordListView;
import com.drarinix.zhangtu.mode.ExploreApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

/**
 * Loads the followed-users record list one page at a time.
 */
public class SquareAttentionPresenter implements PagedPresenter {

    private final String tag = "SquareAttentionPresenterImpl";

    RecordListView view;
    int page = 1;

    public SquareAttentionPresenter(RecordListView view) {
        this.view = view;
    }

    @Override
    public void loadData(boolean refresh) {
        if (refresh) {
            // page is otherwise advanced by SquareAttentionCallback from the server's nextpage.
            page = 1;
        }
        User user = SharedPreferencesUtil.getInstance().getUser();
        // No stored user is sent as uid "0".
        String uid = user == null ? "0" : user.uid;
        // A next page asked while a pull is due is page 1 again, and under the same key it drops
        // the pull's reply: it then replaces the list as the pull would have.
        ExploreApi.getFreshList(uid, page, tag, new SquareAttentionCallback(this, refresh || page == 1));
    }

}
