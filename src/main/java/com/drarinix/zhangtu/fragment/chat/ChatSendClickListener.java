package com.drarinix.zhangtu.fragment.chat;

import android.view.View;

/**
 * Send button of ChatFragment: sends what is in the input.
 */
class ChatSendClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatSendClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendInput();
    }
}
