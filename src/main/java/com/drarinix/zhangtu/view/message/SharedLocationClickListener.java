/*
 * When a sent message's image is clicked, opens SharedLocationActivity for that message's
 * location. The message is read from the send view at click time.
 */
package com.drarinix.zhangtu.view.message;

import android.view.View;

import com.drarinix.zhangtu.activity.SharedLocationActivity;

class SharedLocationClickListener implements View.OnClickListener {

    final ChatMsgSendView sendView;

    SharedLocationClickListener(ChatMsgSendView sendView) {
        this.sendView = sendView;
    }

    @Override
    public void onClick(View v) {
        SharedLocationActivity.launch(v.getContext(), sendView.message.location);
    }
}
