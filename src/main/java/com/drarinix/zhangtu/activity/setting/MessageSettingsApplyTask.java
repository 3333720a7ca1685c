/*
 * Runnable that makes a NoticeSettingInfo the activity's current notice settings and mirrors it on
 * screen. Each of the six on/off fields sets one toggle, and is_close picks the text of closeText.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.zhangtu.bean.NoticeSettingInfo;

class MessageSettingsApplyTask implements Runnable {

    final SettingMessageActivity activity;
    final NoticeSettingInfo settings;

    MessageSettingsApplyTask(SettingMessageActivity activity, NoticeSettingInfo settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void run() {
        // Stored first, so after this runs the activity's noticeInfo field matches what the
        // toggles show.
        activity.noticeInfo = settings;

        // Only the exact string "1" turns a toggle on. "0", any other value or a null field turns
        // it off, and calling equals on the constant keeps a null field from throwing.
        if ("1".equals(activity.noticeInfo.friend_join)) {
            activity.friendJoinToggle.setToggleOn();
        } else {
            activity.friendJoinToggle.setToggleOff();
        }

        if ("1".equals(activity.noticeInfo.friend_doing)) {
            activity.friendDoingToggle.setToggleOn();
        } else {
            activity.friendDoingToggle.setToggleOff();
        }

        if ("1".equals(activity.noticeInfo.comment)) {
            activity.commentToggle.setToggleOn();
        } else {
            activity.commentToggle.setToggleOff();
        }

        if ("1".equals(activity.noticeInfo.dolike)) {
            activity.dolikeToggle.setToggleOn();
        } else {
            activity.dolikeToggle.setToggleOff();
        }

        if ("1".equals(activity.noticeInfo.invite_trip)) {
            activity.tripToggle.setToggleOn();
        } else {
            activity.tripToggle.setToggleOff();
        }

        if ("1".equals(activity.noticeInfo.share)) {
            activity.shareToggle.setToggleOn();
        } else {
            activity.shareToggle.setToggleOff();
        }

        // Three-way label: "1" gives 开启, "2" gives 夜间开启, and anything else, null included, gives
        // 关闭.
        if ("1".equals(activity.noticeInfo.is_close)) {
            activity.closeText.setText("开启");
        } else {
            if ("2".equals(activity.noticeInfo.is_close)) {
                activity.closeText.setText("夜间开启");
            } else {
                activity.closeText.setText("关闭");
            }
        }
    }

}
