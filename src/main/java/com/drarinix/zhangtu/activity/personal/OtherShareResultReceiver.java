/*
 * Updates PersonalOtherActivity in place from app broadcasts. Share, like and comment counts are
 * raised on the list adapter by item id, and favourite and sync changes redraw through updateUi.
 * Deletes and edits reload the records, and login refreshes through the presenter.
 */
package com.drarinix.zhangtu.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;

/**
 * Keeps the other-user screen's lists in step with share, like, comment, favourite, record,
 * record edit and login broadcasts.
 */
class OtherShareResultReceiver extends BroadcastReceiver {
    final PersonalOtherActivity activity;

    OtherShareResultReceiver(PersonalOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && action.equals("share_success_reference")) {
            // A missing item_type reads as -10, which never matches, so only item type 4 raises
            // the share count.
            int itemType = intent.getIntExtra("item_type", -10);
            String shareId = intent.getStringExtra("itemid");
            if (itemType == 4) {
                activity.listAdapter.increaseShareCount(shareId);
            }
        } else if (action.equals(AppContext.INTENT_ACTION_LIKE_SUCCESS)) {
            // Likewise, only like type 3 raises a like count, and the -10 default skips broadcasts
            // without the extra.
            int likeType = intent.getIntExtra("likeType", -10);
            String itemId = intent.getStringExtra("itemid");
            if (likeType == 3) {
                activity.listAdapter.increaseLikeCount(itemId);
            }
        } else if (action.equals("record_or_trip_comment_success_reference")) {
            // Comment broadcasts carry no type and always raise the comment count of the given
            // record.
            String recordId = intent.getStringExtra("recordid");
            activity.listAdapter.increaseCommentCount(recordId);

        } else if (action.equals(AppContext.INTENT_ACTION_FAV_SUCCESS)
                || action.equals(AppContext.INTENT_ACTION_SYNC_FAV)) {
            activity.updateUi();
        } else if ("action_record_delete".equals(action)) {
            // The record leaves the list at once, before the reload rebuilds the records.
            String recordId = intent.getStringExtra("recordId");
            activity.listAdapter.removeRecord(recordId);
            activity.presenter.loadRecords(true); // the grid holds its pictures too
        } else if ("action_record_unshow_trip".equals(action)) {
            String recordId = intent.getStringExtra("recordId");
            // Calls clearTrip for that record without any reload.
            activity.listAdapter.clearTrip(recordId);
        } else if (AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS.equals(action)) {
            activity.presenter.loadRecords(true); // an own record edited shows its new text, as on the personal tab
        } else if (AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action)) {
            // The presenter is null-checked before refreshing, so a login broadcast that arrives
            // before it is set does nothing.
            if (activity.presenter != null) {
                activity.presenter.refresh();
            }
        }
    }
}
