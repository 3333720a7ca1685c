/*
 * Requests the message list for the stored uid, and MessageListCallback reports the result to the
 * view.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.activity.personal.PersonalMessageActivity;
import com.drarinix.zhangtu.mode.MessageApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.contract.MessageListView;

public class MessageListPresenterImpl implements MessageListPresenter {

    MessageListView view;

    public MessageListPresenterImpl(MessageListView view) {
        this.view = view;
    }

    @Override
    public void loadMessages() {
        // The request key joins the simple name of PersonalMessageActivity with a fixed suffix.
        MessageApi.getMessageList(SharedPreferencesUtil.getInstance().getUid(), PersonalMessageActivity.class.getSimpleName() + "message_list", new MessageListCallback(this));
    }

}
