/*
 * Handles the actions on personal message rows. Accepting and refusing an invitation share one
 * helper, which sends the answer through the trip API with the current user's id; a callback gets
 * the invite, the choice and the row index so it can update that row. Replying to a comment opens
 * the record detail screen for the record the comment belongs to.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;

import com.drarinix.zhangtu.activity.RecordDetailActivity;
import com.drarinix.zhangtu.adapter.PersonalMessageAdapter;
import com.drarinix.zhangtu.bean.message.MessageData;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class MessageItemClickListener implements PersonalMessageAdapter.MessageActionListener {
    final PersonalMessageActivity activity;

    MessageItemClickListener(PersonalMessageActivity messageActivity) {
        activity = messageActivity;
    }


    @Override
    public void onAcceptInvite(View view, MessageData.Message.MsgBody.Invite invite, int index) {
        answerInvite(invite, 1, index);
    }

    @Override
    public void onRefuseInvite(View view, MessageData.Message.MsgBody.Invite invite, int index) {
        answerInvite(invite, 2, index);
    }

    /** Answers the invitation as the trip messages screen does (deal 1 accept, 2 refuse). */
    private void answerInvite(MessageData.Message.MsgBody.Invite invite, int deal, int index) {
        // The trip id is sent as a string; the invite id, the stored uid, the deal code and the
        // fixed type "invite" follow it.
        TripApi.doInvite(String.valueOf(invite.getTripId()), invite.getInviteId(), SharedPreferencesUtil.getInstance().getUid(),
                deal, "invite", new InviteAnswerCallback(activity, invite, deal, index));
    }

    @Override
    public void onReplyComment(View view, MessageData.Message message, int index) {
        MessageData.Message.MsgBody.Comment comment = message.getMsgBody().getComment();
        // Opens the record that holds the comment, passing true, the comment id and the sender's
        // name taken from the message rather than from the comment.
        RecordDetailActivity.luanch(activity, comment.getRecordId(), true, comment.getCommentId(), message.getUsername());
    }
}
