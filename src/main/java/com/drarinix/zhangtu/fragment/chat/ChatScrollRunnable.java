package com.drarinix.zhangtu.fragment.chat;

import android.view.View;

/**
 * Posted after a row is added, once it is laid out: scrolls the conversation to its end.
 */
class ChatScrollRunnable implements Runnable {
    final ChatFragment fragment;

    ChatScrollRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
