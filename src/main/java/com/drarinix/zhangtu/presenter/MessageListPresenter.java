/*
 * Contract for loading the current user's message list.
 */
package com.drarinix.zhangtu.presenter;

public interface MessageListPresenter {
    void loadMessages();
}
