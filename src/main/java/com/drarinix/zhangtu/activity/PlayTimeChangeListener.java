/*
 * Turns a picked play duration into display text on playTimeView and a minute count in
 * requestData.best_time.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.DatePicker;

/**
 * 游玩时间选择回调
 */
class PlayTimeChangeListener implements DatePicker.OnPlayTimeChangeListener {

    final PublicScenicSendCommentActivity activity;

    PlayTimeChangeListener(PublicScenicSendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayTimeChanged(int hour, int minute, int second) {
        // Each nonzero part appends its own formatted string resource and zero parts are skipped,
        // so 0:00:00 leaves the text empty.
        String time = "";
        if (hour != 0) {
            time = String.format(activity.getString(R.string.str_play_time1), hour);
        }
        if (minute != 0) {
            time += String.format(activity.getString(R.string.str_play_time2), minute);
        }
        if (second != 0) {
            time += String.format(activity.getString(R.string.str_play_time3), second);
        }
        activity.playTimeView.setText(time);

        // Seconds appear in the text but are not passed on; toMinutes gets 0 for days plus hour
        // and minute.
        activity.requestData.best_time = TimeUtil.toMinutes(0, hour, minute);
    }
}
