/*
 * BaseView plus one callback that receives a MessageData result.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.message.MessageData;

public interface MessageListView extends BaseView{
    void handleMessageListResult(MessageData data);
}
