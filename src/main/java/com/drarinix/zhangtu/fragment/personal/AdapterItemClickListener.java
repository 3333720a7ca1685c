package com.drarinix.zhangtu.fragment.personal;

import android.view.View;

import com.drarinix.lib.server.zhangtu.bean.Message;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.RecordDetailActivity;
import com.drarinix.zhangtu.adapter.MessageAdapter;

/**
 * Button taps in the message list of PersonalMessageFragment. Reply opens the commented record
 * with its comment box aimed at that comment; accept and refuse have no action here.
 */
class AdapterItemClickListener implements MessageAdapter.OnItemClickListener {
    final PersonalMessageFragment fragment;

    AdapterItemClickListener(PersonalMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Message message, int position) {
        if (view.getId() == R.id.button_reply && message.msgBody != null && message.msgBody.comment != null) {
            Message.MsgBody.Comment comment = message.msgBody.comment;
            RecordDetailActivity.luanch(fragment.getActivity(), comment.recordId, true, comment.commentId, message.username);
        }
    }
}
