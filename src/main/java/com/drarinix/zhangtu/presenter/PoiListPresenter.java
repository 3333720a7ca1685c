/*
 * Presenter for a trip's list of places. It loads them, deletes one, opens the comment screen, or
 * opens a scenic or place detail screen. setTrip must come before loadPois and handlePoiAction.
 * loadPois returns quietly without a trip id, while the delete branch reads trip.trip_id directly.
 * Network results come back through AddPoiCallback and DeletePoiCallback, which reach the view
 * through the package-visible view field.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.PublicScenicSendCommentActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.contract.TripPoiView;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class PoiListPresenter implements PoiListView {
    /**
     * Package-visible so the callbacks and tasks in this package can drive the view.
     */
    TripPoiView view;
    private Trip trip;

    public PoiListPresenter(TripPoiView view) {
        this.view = view;
    }

    @Override
    public void setTrip(Trip t) {
        trip = t;
    }

    @Override
    public void loadPois() {
        // With no trip or an empty id there is nothing to load, so no request is sent and no
        // dialog appears.
        if (trip == null || TextUtils.isEmpty(trip.trip_id)) {
            return;
        }
        String userId = SharedPreferencesUtil.getInstance().getUid();
        // The user id comes from stored preferences; "addpoi" is the same tag that the delete
        // branch clears from CacheManager.
        TripApi.getDestination(trip.trip_id, userId, "addpoi", new AddPoiCallback(this));
    }

    @Override
    public void handlePoiAction(TripPoiListData.TripPoi t, int position, int action) {
        if (action == 1) {
            CacheManager.remove("addpoi"); // a pull's list still due, from before this removal, would show the place again
            // The request sends the item's id and its type, and DeletePoiCallback keeps t, the
            // place being removed.
            TripApi.deleteDestination(SharedPreferencesUtil.getInstance().getUid(),
                    trip.trip_id, t.getItemId(),
                    t.getItemType(), "delpoi", new DeletePoiCallback(this, t));
        } else {
            ScenicComment scenicComment = new ScenicComment();
            scenicComment.name = t.getItemName();
            // 类型 1 为景点，其余为 poi
            if (1 == t.getItemType()) {
                // Exactly one of scenicid or poiid is set, as the numeric item id turned into a
                // string.
                scenicComment.scenicid = String.valueOf(t.getItemId());
            } else {
                scenicComment.poiid = String.valueOf(t.getItemId());
            }


            PublicScenicSendCommentActivity.luanch(view.getUIContext(), scenicComment);
        }
    }

    @Override
    public void openPoi(TripPoiListData.TripPoi t, int position) {
        // Uses the same type rule as the comment branch: type 1 opens the scenic screen and any
        // other type opens the place screen, with only the id set on the new bean.
        if (t.getItemType() == 1) {
            Scenic scenic = new Scenic();
            scenic.scenic_id = String.valueOf(t.getItemId());
            ScenicDetailActivity.luanch(view.getUIContext(), scenic);
        } else {
            Poi poi = new Poi();
            poi.poi_id = String.valueOf(t.getItemId());

            PoiDetailActivity.luanch(view.getUIContext(), poi);
        }
    }

    @Override
    public void onPoiClick(TripPoiListData.TripPoi tripPoi, Poi t, int position, boolean openDirectly) {
        // With openDirectly the screen is chosen from tripPoi's type; otherwise the given Poi t
        // opens as is, and position goes unused.
        if (openDirectly) {
            openPoi(tripPoi, position);
        } else {
            PoiDetailActivity.luanch(view.getUIContext(), t);
        }
    }
}
