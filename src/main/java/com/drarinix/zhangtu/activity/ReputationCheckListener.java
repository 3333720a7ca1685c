/*
 * Radio-group listener that records the chosen reputation on the comment screen and updates the
 * check icons to match.
 */
package com.drarinix.zhangtu.activity;

import android.widget.RadioGroup;

import com.drarinix.zhangtu.R;

/**
 * 发表景点评论口碑回调
 */
class ReputationCheckListener implements RadioGroup.OnCheckedChangeListener {

    final PublicScenicSendCommentActivity activity;

    ReputationCheckListener(PublicScenicSendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Good, mid and bad store 1, 2 and 3, and setCheckIcons gets a single true flag in the
        // matching position; any other id changes nothing.
        switch (checkedId) {
            case R.id.radio_comment_good:
                activity.requestData.reputation = 1;
                activity.setCheckIcons(true, false, false);
                break;
            case R.id.radio_comment_mid:
                activity.requestData.reputation = 2;
                activity.setCheckIcons(false, true, false);
                break;
            case R.id.radio_comment_bad:
                activity.requestData.reputation = 3;
                activity.setCheckIcons(false, false, true);
                break;
        }
    }
}
