/*
 * Broadcast receiver that turns app actions into updates of MainPersonalFragment. The branches are
 * tested in order and only the first match runs. Account events reload user info; share, like and
 * comment events raise counts on single list items; edit and delete events reload records;
 * favourite and message events refresh the counters.
 */
package com.drarinix.zhangtu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.activity.personal.PersonalMessageActivity;

class PersonalActionReceiver extends BroadcastReceiver{
    final MainPersonalFragment fragment;

    PersonalActionReceiver(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();

        if(AppContext.INTENT_ACTION_UPLOAD_USERINFO_SUCCESS.equals(action)||AppContext.INTENT_ACTION_LOGOUT_SUCCESS.equals(action)){
            fragment.refreshUserInfo();
        }else if(AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action)){
            fragment.refreshUserInfo();
        }else if(!TextUtils.isEmpty(action)&&action.equals("share_success_reference")){
            // Only item_type 4 changes a share count. If the extra is missing, the default of -10
            // matches nothing and the branch does nothing.
            int type=intent.getIntExtra("item_type",-10);
            String itemId=intent.getStringExtra("itemid");
            if(type==4){
                fragment.listAdapter.increaseShareCount(itemId);
            }
        }else if(action.equals(AppContext.INTENT_ACTION_LIKE_SUCCESS)){
            // Likewise, only likeType 3 changes a like count; other types and the -10 default are
            // ignored.
            int type=intent.getIntExtra("likeType",-10);
            String itemId=intent.getStringExtra("itemid");
            if(type==3){
                fragment.listAdapter.increaseLikeCount(itemId);
            }
        }else if(action.equals("record_or_trip_comment_success_reference")){
            String recordId=intent.getStringExtra("recordid");
            fragment.listAdapter.increaseCommentCount(recordId);
        }else if(action.equals(AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS)){
            // After an edit, the user's records are reloaded with refresh set to true.
            fragment.presenter.loadRecords(fragment.user.uid,true);
        }else if(action.equals(AppContext.INTENT_ACTION_FAV_SUCCESS)||action.equals(AppContext.INTENT_ACTION_SYNC_FAV)){
            fragment.refreshCounts();
        }else if(action.equals(AppContext.INTENT_ACTION_NEW_PERSONAL)&&PersonalMessageActivity.instance==null){
            fragment.refreshFavNum();
        }else if(action.equals(AppContext.INTENT_ACTION_NEW_FRIEND)){
            fragment.refreshFriendNum();
        }else if("action_record_delete".equals(action)){
            String recordId=intent.getStringExtra("recordId");
            // The record leaves the list adapter at once, before any reload that follows.
            fragment.listAdapter.removeRecord(recordId);
            if (fragment.user != null) { // a delete whose reply comes after a sign-out finds the tab signed out
                fragment.presenter.loadRecords(fragment.user.uid, true); // the grid holds its pictures too
            }
        }else if("action_record_unshow_trip".equals(action)){
            // Here the recordId extra carries the trip id that is passed to clearTrip.
            String tripId=intent.getStringExtra("recordId");
            fragment.listAdapter.clearTrip(tripId);
        }
    }
}
