package com.drarinix.zhangtu.mvp.contract;

import com.drarinix.lib.server.zhangtu.bean.MessageList;
import com.drarinix.zhangtu.mvp.BaseView;

/**
 * Contract of the message screen that lists the shares the user received.
 */
public interface ShareMessageContract {

    interface View2 extends BaseView {
        /** the load ended, with or without data */
        void onLoadComplete();

        void showMessages(MessageList data);
    }

    interface Presenter {
        /** first load */
        void start();

        /** pull-to-refresh */
        void refresh();

        /** the screen is gone: results that still arrive are dropped */
        void detach();
    }
}
