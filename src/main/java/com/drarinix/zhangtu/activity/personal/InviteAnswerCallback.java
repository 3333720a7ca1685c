package com.drarinix.zhangtu.activity.personal;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.message.MessageData;
import com.drarinix.zhangtu.utils.JsonUtil;

/**
 * Reply to an invitation row's accept or refuse: once the server takes the answer, the row shows
 * it and the trip lists reload; a refusal shows the server's word.
 */
class InviteAnswerCallback implements RequestCallback {
    final PersonalMessageActivity activity;
    final MessageData.Message.MsgBody.Invite invite;
    final int deal;
    final int index;

    InviteAnswerCallback(PersonalMessageActivity activity, MessageData.Message.MsgBody.Invite invite, int deal, int index) {
        this.activity = activity;
        this.invite = invite;
        this.deal = deal;
        this.index = index;
    }

    @Override
    public void onStart() {
        activity.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        activity.hideLoaddingDialog();
        activity.showToastMessage(activity.getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoaddingDialog();
        BaseResponse response = JsonUtil.fromJson(result, BaseResponse.class);
        if (response != null && response.isSuccess()) {
            invite.setStatus(String.valueOf(deal));
            activity.adapter.notifyItemChanged(index);
            AppContext.sendTripReference(activity);
        } else if (response != null && response.hasMsg()) {
            activity.showToastMessage(response.getResult().result_msg, 3);
        } else {
            activity.showToastMessage(activity.getString(R.string.str_data_failed), 3);
        }
    }
}
