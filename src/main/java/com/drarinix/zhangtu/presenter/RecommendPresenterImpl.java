/*
 * Drives the recommend screen. loadRecommend asks for the explore home's recommend section for the
 * stored user, and RecommendCallback reports the result back to the same view. onRecommendClick
 * sends a tapped item, chosen by its recommendtype, to the matching screen. Depending on the item,
 * that screen is an external app through ACTION_VIEW, BrowserActivity, or a detail or list
 * activity, each started from the view's UI context.
 */
package com.drarinix.zhangtu.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.activity.OptimalDestinationListActivity;
import com.drarinix.zhangtu.activity.OptimalPrivilegeListActivity;
import com.drarinix.zhangtu.activity.OptimalTripListActivity;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.theme.ThemeListActivity;
import com.drarinix.zhangtu.activity.trip.TripRecordListActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.recommend.BaseRecommend;
import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.RecommendView;
import com.drarinix.zhangtu.mode.ExploreApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class RecommendPresenterImpl implements RecommendPresenter {

    RecommendView view;

    public RecommendPresenterImpl(RecommendView view) {
        this.view = view;
    }

    @Override
    public void loadRecommend() {
        String uid = SharedPreferencesUtil.getInstance().getUid();
        // A null or empty uid is sent as "0", so the request still goes out when no user is
        // stored.
        uid = TextUtils.isEmpty(uid) ? "0" : uid;
        ExploreApi.getExploreHome(uid, "recommend", new RecommendCallback(this));
    }

    @Override
    public void onRecommendClick(View view, BaseRecommend data) {
        // Each recommendtype value fixes the concrete subclass the item is cast to; values not
        // listed here do nothing.
        switch (data.recommendtype) {
            case 2:
                Recommend.ScenicList s = (Recommend.ScenicList) data;
                // openType 0 hands the scenic URL to an outside app, 1 opens it in the in-app
                // browser, and 2 opens a native detail page chosen by data_type.
                switch (s.openType) {
                    case 0:
                        openExternalUrl(s.scenicUrl);
                        break;
                    case 1:
                        openUrl(s.scenicUrl);
                        break;
                    case 2:
                        switch (s.data_type) {
                            // data_type 0 builds a Scenic from the item's fields, including
                            // openType, for the scenic detail page.
                            case 0:
                                Scenic scenic = new Scenic();
                                scenic.open_type = s.openType;
                                scenic.scenic_id = s.scenicId;
                                scenic.scenic_addr = s.scenicAddr;
                                scenic.scenic_img = s.scenicImg;
                                scenic.scenic_name = s.scenicName;
                                openScenicDetail(scenic);
                                break;
                            // data_type 1 uses scenicId, scenicAddr and scenicImg as the POI's id,
                            // address and image.
                            case 1:
                                Poi poi = new Poi();
                                poi.poi_id = s.scenicId;
                                poi.poi_addr = s.scenicAddr;
                                poi.poi_img = s.scenicImg;
                                PoiDetailActivity.luanch(this.view.getUIContext(), poi);
                                break;
                        }
                        break;
                }
                break;
            // Destination (5) and privilege (6) items both open their url directly in
            // BrowserActivity.
            case 5:
                Recommend.Destination destination = (Recommend.Destination) data;
                BrowserActivity.luanch(this.view.getUIContext(), destination.url);
                break;
            case 6:
                Recommend.Privilege privilege = (Recommend.Privilege) data;
                BrowserActivity.luanch(this.view.getUIContext(), privilege.url);
                break;
            // Activity items go through openUrl, which also launches BrowserActivity.
            case 4:
                Recommend.ActivityList activityList = (Recommend.ActivityList) data;
                openUrl(activityList.activityUrl);
                break;
            // Type 3 items are Trip objects and open that trip's record list.
            case 3:
                Trip trip = (Trip) data;
                TripRecordListActivity.luanch(this.view.getUIContext(), trip);
                break;
            case 0:
                BaseRecommend.Group group = (BaseRecommend.Group) data;
                // Group headers act only when marked clickable; grouptype -1, -2, -3 and -5 each
                // pick a list screen, and other values are ignored.
                if (group.isClick) {
                    switch (group.grouptype) {
                        case -1:
                            ThemeListActivity.launch(this.view.getUIContext(), null);
                            break;
                        case -2:
                            // These list screens take an Activity, so the UI context is cast and
                            // must be an Activity here.
                            OptimalTripListActivity.luanch((Activity) this.view.getUIContext());
                            break;
                        case -3:
                            OptimalDestinationListActivity.luanch((Activity) this.view.getUIContext(), group.typeid);
                            break;
                        case -5:
                            OptimalPrivilegeListActivity.luanch((Activity) this.view.getUIContext());
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void openExternalUrl(String url) {
        // Only non-empty URLs starting with "http", which also covers "https", are passed on;
        // anything else is dropped without notice.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            Uri uri = Uri.parse(url);
            // An implicit ACTION_VIEW intent lets the system pick an app that handles the URI.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            view.getUIContext().startActivity(intent);
        }
    }

    @Override
    public void openUrl(String url) {
        BrowserActivity.luanch(view.getUIContext(), url);
    }

    @Override
    public void openScenicDetail(Scenic scenic) {
        ScenicDetailActivity.luanch(view.getUIContext(), scenic);
    }

}
