/*
 * Refreshes the favourite tabs of PersonalFavActivity when favourite broadcasts arrive. A single
 * successful favourite refreshes only the tab mapped from its type, while a sync refreshes every
 * tab. Each tab page is fetched from the pager adapter and cast to
 * PersonalFavActivity.Refreshable, so any page the adapter supplies must implement it or the cast
 * fails.
 */
package com.drarinix.zhangtu.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarinix.zhangtu.AppContext;

class FavActionReceiver extends BroadcastReceiver {
    final PersonalFavActivity activity;
    FavActionReceiver(PersonalFavActivity activity){
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppContext.INTENT_ACTION_FAV_SUCCESS)) {
            int type = intent.getIntExtra("favType", -1);
            int position = activity.typeToPosition(type);
            // A missing favType extra reads as -1. Only a non-negative position from
            // typeToPosition reaches the pager, so types with no tab are ignored.
            if (position > -1) {
                PersonalFavActivity.Refreshable refreshable = (PersonalFavActivity.Refreshable) activity.pagerAdapter.instantiateItem(activity.viewPager, position);
                refreshable.refresh();
            }
        } else if (intent.getAction().equals(AppContext.INTENT_ACTION_SYNC_FAV)) {
            // The sync has written every kind's table again, so each tab reads its own again.
            for (int position = 0; position < activity.pagerAdapter.getCount(); position++) {
                ((PersonalFavActivity.Refreshable) activity.pagerAdapter.instantiateItem(activity.viewPager, position)).refresh();
            }
        }
    }
}
