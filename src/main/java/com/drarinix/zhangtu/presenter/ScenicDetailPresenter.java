/*
 * Holds the scenic and the poi loaded for a detail screen and turns the screen's actions into
 * requests or launched activities. loadFromIntent and showMessage fetch a scenic, and
 * saveFromIntent and setTitle fetch a poi. ScenicInfoCallback and PoiInfoCallback store the
 * results in scenicInfo and poiInfo, which the other actions read. Most actions take an isScenic
 * flag that picks one of those two fields, and they do nothing while that field is null.
 */
package com.drarinix.zhangtu.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.drarinix.zhangtu.activity.GalleryActivity;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.PoiNavigationActivity;
import com.drarinix.zhangtu.activity.PublicScenicSendCommentActivity;
import com.drarinix.zhangtu.activity.PublishActivity;
import com.drarinix.zhangtu.activity.ScenicCommentListActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.ScenicPoiListActivity;
import com.drarinix.zhangtu.activity.WebActivity;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.PoiInfo;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.bean.ScenicInfo;
import com.drarinix.zhangtu.contract.PoiScenicView;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.utils.NumberParser;

/**
 * A presenter to manage scenic details.
 */
public class ScenicDetailPresenter implements PoiEditView {
    /** callback */
    PoiScenicView view;

    /** scenic info */
    ScenicInfo scenicInfo;
    /** poi info */
    PoiInfo poiInfo;

    /**
     * construct function
     * @param view callback
     */
    public ScenicDetailPresenter(PoiScenicView view) {
        this.view = view;
    }

    /** show gallery */
    @Override
    public void setSaveEnabled(boolean isScenic) {
        // Opens the gallery for the inner scenic_info or poi_info of the loaded data; if the
        // chosen side has not loaded, the call is ignored.
        if (isScenic) {
            if (view != null && scenicInfo != null) {
                GalleryActivity.luanch(view.getUIContext(), scenicInfo.scenic_info);
            }
        } else {
            if (view != null && poiInfo != null) {
                GalleryActivity.luanch(view.getUIContext(), poiInfo.poi_info);
            }
        }
    }

    /** introduction */
    @Override
    public void setEditable(boolean isScenic) {
        if (isScenic) {
            // Starts WebActivity with the stored description, a fixed heading and the name. It
            // needs the inner scenic_info or poi_info too, not only the outer object.
            if (scenicInfo == null || scenicInfo.scenic_info == null) return;

            WebActivity.startWebActivity(view.getUIContext(), scenicInfo.scenic_info.scenic_desc,
                    "景区介绍", scenicInfo.scenic_info.scenic_name);
        } else {
            if (poiInfo == null || poiInfo.poi_info == null) return;

            WebActivity.startWebActivity(view.getUIContext(), poiInfo.poi_info.poi_description,
                    "景点介绍", poiInfo.poi_info.poi_name);
        }
    }

    /** show the poi list of the scenic */
    @Override
    public void reset() {
        // Launches the poi list of the loaded scenic; nothing happens before a scenic has loaded.
        if (scenicInfo == null) return;
        ScenicPoiListActivity.launch(view.getUIContext(), scenicInfo.scenic_info, false);
    }

    /** open the detail of one of the scenic's child scenics */
    public void clickChildScenic(String scenicId) {
        // Only the id is filled in on the new Scenic, and that is also the only field
        // loadFromIntent uses.
        Scenic scenic = new Scenic();
        scenic.scenic_id = scenicId;
        ScenicDetailActivity.luanch(view.getUIContext(), scenic);
    }

    /** load data from intent */
    @Override
    public void loadFromIntent(Intent intent) {
        /** try to load scenic data */
        Scenic scenic = (Scenic) intent.getSerializableExtra("scenic");
        // A missing extra or an empty id loads nothing; the intent itself must not be null here,
        // unlike in saveFromIntent.
        if (scenic != null && !TextUtils.isEmpty(scenic.scenic_id)) {
            showMessage(scenic.scenic_id);
        }
    }

    /** load scenic data */
    @Override
    public void showMessage(String scenicId) {
        // Skips the request when the same scenic id is already loaded, so showing that id again
        // keeps the current data without a network call. Example: with "12" loaded, scenicId "12"
        // returns at once and "13" fetches. scenicId must not be null, because equals is called on
        // it.
        if (scenicInfo != null && scenicInfo.scenic_info != null &&
                !TextUtils.isEmpty(scenicInfo.scenic_info.scenic_id) &&
                scenicId.equals(scenicInfo.scenic_info.scenic_id)) return;

        /** map api to get scenic by id */
        MapApi.getScenic(scenicId, "scenic", new ScenicInfoCallback(this));
    }

    @Override
    public void showPoi(Poi poi) {
        // A null poi is ignored; otherwise the poi detail screen opens directly, without a fetch
        // here.
        if (poi != null) {
            PoiDetailActivity.luanch(view.getUIContext(), poi);
        }
    }

    /** navigate to the scenic or poi */
    @Override
    public void setPhotoEnabled(boolean isScenic) {
        // Builds the navigation target from the side isScenic picks. addr and name both take the
        // name, and type is parsed by NumberParser from scenic_type or poi_tag_id.
        LatLngName message = new LatLngName();
        if (isScenic) {
            /** scenic info */
            if (scenicInfo != null) {
                message.lat = scenicInfo.scenic_info.scenic_lat;
                message.lng = scenicInfo.scenic_info.scenic_lng;
                message.addr = scenicInfo.scenic_info.scenic_name;
                message.bound = scenicInfo.scenic_info.scenic_range;
                message.id = scenicInfo.scenic_info.scenic_id;
                message.name = scenicInfo.scenic_info.scenic_name;
                message.type = NumberParser.parseInt(scenicInfo.scenic_info.scenic_type);
            }
        } else {
            /** poi info */
            if (poiInfo != null) {
                message.lat = poiInfo.poi_info.poi_lat;
                message.lng = poiInfo.poi_info.poi_lng;
                message.addr = poiInfo.poi_info.poi_name;
                message.bound = poiInfo.poi_info.scenic_range;
                message.id = poiInfo.poi_info.poi_id;
                message.name = poiInfo.poi_info.poi_name;
                message.type = NumberParser.parseInt(poiInfo.poi_info.poi_tag_id);
            }
        }

        /** navigation */
        if (!TextUtils.isEmpty(message.id)) {
            // Navigation opens only when message.id is non-empty, and id is filled in only when
            // the chosen side has loaded.
            PoiNavigationActivity.launcher(view.getUIContext(), message, false);
        }
    }

    /** load poi info */
    @Override
    public void saveFromIntent(Intent intent) {
        // Shows the poi's name as the search hint at once, then fetches the full poi through
        // setTitle, which skips the request if that poi id is already loaded.
        if (intent == null) return;

        Poi poiInfo = (Poi) intent.getSerializableExtra("poi");
        if (poiInfo != null) {
            view.showSearchHint(poiInfo.poi_name);
            setTitle(poiInfo.poi_id);
        }
    }

    @Override
    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    /** publish by poi/scenic info */
    @Override
    public void setTagEnabled(boolean isScenic) {
        // Opens publishing prefilled from the chosen side's inner info; does nothing while that
        // side is not loaded.
        if (isScenic) {
            /** scenic info */
            if (scenicInfo != null) {
                PublishActivity.launchFromDetails(view.getUIContext(), scenicInfo.scenic_info);
            }
        } else {
            /** poi info */
            if (poiInfo != null) {
                PublishActivity.launchFromDetails(view.getUIContext(), poiInfo.poi_info);
            }
        }
    }

    /** Add scenic comment */
    @Override
    public void setDescEnabled(boolean isScenic) {
        // A scenic review gets an empty poiid, while a poi review carries both its scenic_id and
        // its poi_id.
        ScenicComment scenicComment = new ScenicComment();
        if (isScenic) {
            if (view != null && scenicInfo != null) {
                scenicComment.scenicid = scenicInfo.scenic_info.scenic_id;
                scenicComment.poiid = "";
                scenicComment.name = scenicInfo.scenic_info.scenic_name;
            } else return; // nothing loaded (yet, or out of reach) to review, as the list below
        } else {
            if (view != null && poiInfo != null) {
                scenicComment.scenicid = poiInfo.poi_info.scenic_id;
                scenicComment.poiid = poiInfo.poi_info.poi_id;
                scenicComment.name = poiInfo.poi_info.poi_name;
            } else return;
        }

        PublicScenicSendCommentActivity.luanch(view.getUIContext(), scenicComment);
    }

    /** poi/scenic comment list */
    @Override
    public void setAddressEnabled(boolean isScenic) {
        // Fills the same ScenicComment as setDescEnabled but opens the comment list. Both branches
        // return early when nothing is loaded, so scenicComment is set whenever the check below is
        // reached.
        ScenicComment scenicComment = null;
        if (isScenic) {
            if (view == null || scenicInfo == null) return;

            scenicComment = new ScenicComment();
            scenicComment.scenicid = scenicInfo.scenic_info.scenic_id;
            scenicComment.poiid = "";
            scenicComment.name = scenicInfo.scenic_info.scenic_name;
        } else {
            if (view == null || poiInfo == null) return;

            scenicComment = new ScenicComment();
            scenicComment.scenicid = poiInfo.poi_info.scenic_id;
            scenicComment.poiid = poiInfo.poi_info.poi_id;
            scenicComment.name = poiInfo.poi_info.poi_name;
        }

        if (scenicComment != null) {
            ScenicCommentListActivity.luanch(view.getUIContext(), scenicComment);
        }
    }

    /** load poi data */
    @Override
    public void setTitle(String poiId) {
        // Uses the same duplicate-id guard as showMessage, applied to the loaded poi; poiId must
        // not be null.
        if (poiInfo != null && poiInfo.poi_info != null &&
                !TextUtils.isEmpty(poiInfo.poi_info.poi_id) &&
                poiId.equals(poiInfo.poi_info.poi_id)) return;

        /** map api to get poi by id */
        MapApi.getPoiInfo(poiId, "scenicpoint", new PoiInfoCallback(this));
    }
}
