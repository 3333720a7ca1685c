/*
 * Callback that loads the notice settings. It shows the loading indicator at start, hides it on
 * every completion and parses the reply with the generic type from MessageSettingsTypeToken. Only
 * a successful reply with non-null data reaches setNoticeData. An unparseable reply shows the
 * data-failed toast, while a refused reply, an empty one or a network failure leaves the screen
 * unchanged without a message.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.NoticeSettingInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class MessageSettingsResponseHandler implements RequestCallback {

    final SettingMessageActivity activity;

    MessageSettingsResponseHandler(SettingMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onSuccess(String responseString) {
        activity.hideLoading();

        // A TypeToken subclass is needed because a plain class literal cannot carry the
        // NoticeSettingInfo type argument.
        BaseResponse<NoticeSettingInfo> noticeResponse = JsonUtil.fromJson(responseString, new MessageSettingsTypeToken(this).getType());

        if (noticeResponse == null) {
            activity.toastMessage(activity.getResources().getString(R.string.str_data_failed), 3);
        } else {
            if (noticeResponse.isSuccess()) {
                if (noticeResponse.getData() != null) {
                    activity.setNoticeData(noticeResponse.getData());
                }
            }
        }
    }

    @Override
    public void onFailure() {
        activity.hideLoading();
    }

}
