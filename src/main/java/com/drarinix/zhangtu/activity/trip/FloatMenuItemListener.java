/*
 * Handles taps on the trip page's floating menu and toggles the menu before acting. With isNormal
 * set, index 0 shares the trip, 1 flips the like and 2 saves the trip to the local favourites
 * database. Otherwise, index 0 opens publishing for this trip. Share and favourite need a stored
 * user and open login without one, while like needs only a loaded trip.
 */
package com.drarinix.zhangtu.activity.trip;

import android.text.TextUtils;
import android.widget.ImageView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.activity.PublishActivity;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.utils.FavoriteConverter;
import com.drarinix.zhangtu.utils.LikeUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.ShareTextUtil;
import com.drarinix.zhangtu.view.FloatPopMenu;

class FloatMenuItemListener implements FloatPopMenu.OnMenuItemClickListener {

    final TripRecordListActivity activity;

    FloatMenuItemListener(TripRecordListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(ImageView iconView, int index, boolean isNormal) {

        activity.floatPopMenu.toggle();

        User user = SharedPreferencesUtil.getInstance().getUser();

        if (isNormal) {
            switch (index) {
            case 0:
                if (user==null){
                    LoginActivity.luanch(activity);
                }else {
                    // While no trip is loaded, the share tap does nothing.
                    if (activity.trip!=null){
                        // A null or empty cover is passed as "", so the share call never gets null
                        // for the image.
                        if (!TextUtils.isEmpty(activity.trip.cover)){
                            ShareActivity.luanch(activity, activity.trip.trip_id, 3,
                                    ShareTextUtil.getTripShareText(activity.trip), activity.trip.share_url, activity.trip.cover);
                        }else {
                            ShareActivity.luanch(activity, activity.trip.trip_id, 3,
                                    ShareTextUtil.getTripShareText(activity.trip), activity.trip.share_url, "");
                        }
                    }
                }
                break;

            case 1:
                if (activity.trip == null) break;
                // The call passes 0 while activity.liked is false and 1 while it is true.
                // activity.liked is only read again after updateLikeState.
                if (!activity.liked) {
                    LikeUtil.setLiked(activity.getUIContext(), 4, activity.trip.trip_id, 0);
                } else {
                    LikeUtil.setLiked(activity.getUIContext(), 4, activity.trip.trip_id, 1);
                }

                activity.updateLikeState();
                // The first like on this page tells the trip lists beneath, which add one to its
                // count (an unlike takes none off).
                if (activity.liked && !activity.likeTold && AppContext.isLogin()) {
                    activity.likeTold = true;
                    AppContext.sendLikeSuccess(activity, activity.trip.trip_id, 4);
                }
                break;

            case 2:
                if (user == null) {
                    LoginActivity.luanch(activity);
                } else {
                    // Favourite uses the loader's trip rather than activity.trip. It does nothing
                    // when the loader or its trip is null.
                    if (activity.tripLoader != null && activity.tripLoader.getTrip() != null) {
                        DBUtils.insertFavTrip(activity.getUIContext(), FavoriteConverter.toFavTrip(activity.tripLoader.getTrip()));
                        // The favourite icon is set to true straight away, without reading the
                        // database back.
                        activity.updateFavState(true);
                    }
                }
                break;
            default:
                break;
            }
        } else {
            switch (index) {
            case 0:
                PublishActivity.launchFromTrip(activity, activity.trip);
                break;
            }
        }
    }
}
