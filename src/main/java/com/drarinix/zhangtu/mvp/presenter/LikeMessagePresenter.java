package com.drarinix.zhangtu.mvp.presenter;

import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.MessageList;
import com.drarinix.zhangtu.mode.MessageApi;
import com.drarinix.zhangtu.mvp.contract.LikeMessageContract;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;

/**
 * Loads the likes the signed-in user received.
 */
public class LikeMessagePresenter implements LikeMessageContract.Presenter {

    private static final String TAG = "LikeMessagePresenter";

    LikeMessageContract.View2 view;

    public LikeMessagePresenter(LikeMessageContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        load();
    }

    @Override
    public void refresh() {
        load();
    }

    private void load() {
        view.showLoading(true);
        MessageApi.likeMessage(SharedPreferencesUtil.getInstance().getUid(), TAG + "like_list",
                new MessageListCallback(new TypeToken<CommonResult<MessageList>>() {}.getType()));
    }

    @Override
    public void detach() {
        view = null;
    }

    class MessageListCallback extends ResultCallback<MessageList> {

        MessageListCallback(java.lang.reflect.Type type) {
            super(type);
        }

        @Override
        void onResult(MessageList data) {
            // A detached screen gets nothing.
            if (view == null) return;
            view.showLoading(false);
            if (data != null) {
                view.showMessages(data);
            }
            view.onLoadComplete();
        }

        @Override
        void onError(String message) {
            if (view == null) return;
            view.showLoading(false);
            if (message == null) {
                view.showNetworkError();
            } else {
                view.showErrorToastText(message);
            }
            view.onLoadComplete();
        }
    }
}
