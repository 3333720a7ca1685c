/*
 * Routes web content to native screens. parseUri reads the last path segment of a link, plus its
 * query parameters, and calls one of the launch methods. The same methods, marked
 * @JavascriptInterface, can also be called from page script in a WebView. The navigation methods
 * that take an id or url build a model or Bundle carrying just that value, open the matching
 * activity through mContext, and do nothing when the value is empty. Other methods return the
 * stored uid or the last location as JSON, record likes and favourites locally, and open the
 * share, comment and publish screens.
 */
package com.drarinix.zhangtu.mode.webapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.location.BDLocation;
import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.activity.GalleryActivity;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.PublishActivity;
import com.drarinix.zhangtu.activity.RecordDetailActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.activity.theme.ThemeDetailsActivity;
import com.drarinix.zhangtu.activity.theme.ThemePoiDetailsActivity;
import com.drarinix.zhangtu.activity.trip.TripOrRecordCommentActivity;
import com.drarinix.zhangtu.activity.trip.TripRecordListActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.utils.FavoriteConverter;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.LikeUtil;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebApi {
    /**
     * Starts every screen; like_html casts it to Activity and share_html to BrowserActivity, so
     * those two need that kind of context.
     */
    private Context mContext;
    private static final String TAG = "webapi";
    /**
     * Set only by the two-argument constructor; with the one-argument form it stays null and
     * parseUri returns at once.
     */
    private Uri uri;

    public WebApi(Context context) {
        this.mContext = context;
    }

    public WebApi(Context context, Uri uri) {
        this.mContext = context;
        this.uri = uri;
    }

    public void parseUri() {
        if (null == uri)
            return;
        // Only the last path segment picks the action, so a link ending in /trip?id=42 calls
        // trip("42"); earlier segments, scheme and host play no part.
        String path = uri.getLastPathSegment();
        Logger.debug(TAG, "path=" + path);
        if (TextUtils.isEmpty(path))
            return;
        // A segment matching no branch does nothing. user is given "" because it opens the
        // personal tab without reading its argument.
        if ("splash".equals(path)) {
            splash();
        } else if ("scenic".equals(path)) {
            scenic(uri.getQueryParameter("id"));
        } else if ("poi_normal".equals(path)) {
            poi_normal(uri.getQueryParameter("id"));
        } else if ("poi_photo".equals(path)) {
            poi_photo(uri.getQueryParameter("id"));
        } else if ("topic".equals(path)) {
            topic(uri.getQueryParameter("id"));
        } else if ("user".equals(path)) {
            user("");
        } else if ("trip".equals(path)) {
            trip(uri.getQueryParameter("id"));
        } else if ("record".equals(path)) {
            record(uri.getQueryParameter("id"));
        } else if ("map".equals(path)) {
            map();
        } else if ("webview".equals(path)) {
            webview(uri.getQueryParameter("url"));
        } else if ("pics".equals(path)) {
            // pics reads two query parameters, e.g. pics?type=0&id=7 opens the gallery for spot 7.
            pics_html(uri.getQueryParameter("type"), uri.getQueryParameter("id"));
        }
    }

    @JavascriptInterface
    public void splash() {
        Intent intent = new Intent(mContext, MainActivity.class);
        // The three MainActivity entries differ only in the tag extra: square here, nearby in map,
        // personal in user.
        intent.putExtra("tag", "square");
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void map() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("tag", "nearby");
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void user(String uid) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("tag", "personal");
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void topic(String id) {
        if (!TextUtils.isEmpty(id)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            // topic and poi_photo pass the id in a Bundle under the key "id", while the other
            // screens receive a model object.
            ThemeDetailsActivity.launch(mContext, bundle);
        }
    }

    @JavascriptInterface
    public void scenic(String scenic_id) {
        if (!TextUtils.isEmpty(scenic_id)) {
            // A bare Scenic with only scenic_id set; no other field is filled here.
            Scenic scenic = new Scenic();
            scenic.scenic_id = scenic_id;
            ScenicDetailActivity.luanch(mContext, scenic);
        }
    }

    @JavascriptInterface
    public void trip(String trip_id) {
        if (!TextUtils.isEmpty(trip_id)) {
            Trip trip = new Trip();
            trip.trip_id = trip_id;
            TripRecordListActivity.luanch(mContext, trip);
        }
    }

    @JavascriptInterface
    public void poi_normal(String poi_id) {
        if (!TextUtils.isEmpty(poi_id)) {
            Poi poi = new Poi();
            poi.poi_id = poi_id;
            PoiDetailActivity.luanch(mContext, poi);
        }
    }

    @JavascriptInterface
    public void poi_photo(String id) {
        if (!TextUtils.isEmpty(id)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            ThemePoiDetailsActivity.launch(mContext, bundle);
        }
    }

    @JavascriptInterface
    public void record(String id) {
        if (!TextUtils.isEmpty(id)) {
            RecordDetailActivity.luanch(mContext, id, false, null, null);
        }
    }

    @JavascriptInterface
    public void webview(String url) {
        if (!TextUtils.isEmpty(url)) {
            BrowserActivity.luanch(mContext, url);
        }
    }

    /**
     * @param type 0：景点；1、4：地点
     * @param id
     */
    @JavascriptInterface
    public void pics_html(String type, String id) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            // Type "0" opens a spot gallery, and "1" or "4" a point gallery; any other type, e.g.
            // "2", opens nothing.
            if ("0".equals(type)) {
                Scenic scenic = new Scenic();
                scenic.scenic_id = id;
                GalleryActivity.luanch(mContext, scenic);
            } else if ("1".equals(type) || "4".equals(type)) {
                Poi poi = new Poi();
                poi.poi_id = id;
                poi.scenic_id = "0"; // the link names the point alone: no spot, as for a point outside one
                GalleryActivity.luanch(mContext, poi);
            }
        }
    }

    @JavascriptInterface
    public void like_html(int type, String id) {
        // Toggles the like: isLiked is given the type as text, then setLiked receives 1 when
        // already liked and 0 otherwise, e.g. type 2 with id "9" already liked passes 1. mContext
        // must be an Activity here.
        if (DBUtils.isLiked((Activity) mContext, id, type + "")) {// 已经赞过,取消赞
            LikeUtil.setLiked((Activity) mContext, type, id, 1);
        } else {
            LikeUtil.setLiked((Activity) mContext, type, id, 0);
        }
    }

    /**
     * Keeps the item, or gives it up when kept, as the item's own page does; the next favourites
     * sync (at the start or a login) sends it to the server.
     *
     * @param item_type share's item types: 1 spot, 2 point, 3 trip, 4 record, 9 topic
     */
    @JavascriptInterface
    public void favorit_html(String item_type, String item_id) {
        // Login is checked first; without it the login screen opens and nothing is stored. The
        // type picks the model and the value given to sendFavSuccess: 2 for spot and point, 1 for
        // trip, 3 for record, 4 for topic. Unknown types store nothing.
        if (!AppContext.isLogin()) {
            AppContext.launchLogin(mContext);
        } else if ("1".equals(item_type)) {
            Scenic scenic = new Scenic();
            scenic.scenic_id = item_id;
            DBUtils.insertFavPoi(mContext, FavoriteConverter.toFavScenic(scenic));
            AppContext.sendFavSuccess(mContext, 2);
        } else if ("2".equals(item_type)) {
            Poi poi = new Poi();
            poi.poi_id = item_id;
            DBUtils.insertFavPoi(mContext, FavoriteConverter.toFavPoi(poi));
            AppContext.sendFavSuccess(mContext, 2);
        } else if ("3".equals(item_type)) {
            Trip trip = new Trip();
            trip.trip_id = item_id;
            DBUtils.insertFavTrip(mContext, FavoriteConverter.toFavTrip(trip));
            AppContext.sendFavSuccess(mContext, 1);
        } else if ("4".equals(item_type)) {
            Record record = new Record();
            record.record_id = item_id;
            DBUtils.insertFavRecord(mContext, FavoriteConverter.toFavRecord(record));
            AppContext.sendFavSuccess(mContext, 3);
        } else if ("9".equals(item_type)) {
            HotThemeList.Topic topic = new HotThemeList.Topic();
            topic.topicId = item_id;
            topic.likeCnt = ""; // as the topic's own page keeps it
            DBUtils.insertFavTopic(mContext, FavoriteConverter.toFavTopic(topic));
            AppContext.sendFavSuccess(mContext, 4);
        }
    }

    /**
     * Shares the address on the share screen. The screen tells only of a share made (its success
     * broadcast; a cancelled or failed share tells nothing), so the page's callback is called,
     * with 1, once the share is made.
     */
    @JavascriptInterface
    public void share_html(String url, String callback) {
        ((BrowserActivity) mContext).shareCallback = callback;
        // Only the url is given; the other text fields go as "" and the item type as 0.
        ShareActivity.luanch(mContext, "", 0, "", url, "");
    }

    /**
     * Opens the comment screen, as the record's own page does.
     *
     * @param item_type share's item types: 3 trip, 4 record
     */
    @JavascriptInterface
    public void commit_html(String item_type, String item_id) {
        // Login is checked first; type 4 opens record comments and type 3 trip comments, both with
        // "" for the middle two arguments, and any other type does nothing.
        if (!AppContext.isLogin()) {
            AppContext.launchLogin(mContext);
        } else if ("4".equals(item_type)) {
            TripOrRecordCommentActivity.luanch(mContext, item_id, "", "", TripOrRecordCommentActivity.COMMENT_MODE_RECORD);
        } else if ("3".equals(item_type)) {
            TripOrRecordCommentActivity.luanch(mContext, item_id, "", "", TripOrRecordCommentActivity.COMMENT_MODE_TRIP);
        }
    }

    @JavascriptInterface
    public String getuid() {
        // When no user is stored, this returns "" and also starts the login screen, so the page
        // gets "" for this call even if the user then logs in.
        User user = SharedPreferencesUtil.getInstance().getUser();
        String uid = "";
        if (user != null) {
            uid = user.uid;
        } else {
            LoginActivity.luanch(mContext);
        }
        return uid;
    }

    @JavascriptInterface
    public void publishRecordActivity(String json) {
        // A null result from JsonUtil.fromJson opens nothing.
        Record.Active active = JsonUtil.fromJson(json, Record.Active.class);
        if (active != null)
            PublishActivity.launchFromActivity(mContext, active);
    }

    /**
     * 获得GPS，格式 {"lat":..,"lng":..}
     */
    @JavascriptInterface
    public String getGPS() {
        // Latitude and longitude go out as numbers, e.g. {"lat":30.5,"lng":104.1}. With no last
        // location, or if put throws (JSONObject rejects NaN and infinite values), the fallback
        // carries both keys as empty strings, so the page always gets both.
        BDLocation location = LocationHelper.getInstance()
                .getLastLocation();
        JSONObject json = new JSONObject();
        if (location != null) {
            try {
                json.put("lat", location.getLatitude());
                json.put("lng", location.getLongitude());
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "{\"lat\":\"\",\"lng\":\"\"}";
    }

    @JavascriptInterface
    public void share(String title, String content, String url, String image, String item_id, String item_type) {
        Logger.info("wangwu", "share:shareid:" + item_id + " sharetype:" + item_type);
        // item_type arrives as text and is turned into a number by NumberParser.parseInt before
        // ShareActivity receives it.
        ShareActivity.luanch(mContext, item_id, NumberParser.parseInt(item_type), content, url, image);
    }

}
