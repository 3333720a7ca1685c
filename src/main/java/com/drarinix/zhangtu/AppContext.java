package com.drarinix.zhangtu;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.drarinix.core.net.CacheManager;
import com.drarinix.lib.common.util.DisplayInfo;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.bean.db.DaoMaster;
import com.drarinix.zhangtu.bean.db.DaoSession;
import com.drarinix.zhangtu.cache.StorageHelper;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;

/**
 * The Application: holds the screen sizes, the login state read from the stored user, the
 * greenDAO session, the app-wide caches and the local broadcasts that tell screens of changes.
 * Every broadcast goes through LocalBroadcastManager.
 */
public class AppContext extends Application {

    public static final String INTENT_ACTION_LOGIN_SUCCESS = "intent_action_login_success";
    public static final String INTENT_ACTION_LOGOUT_SUCCESS = "intent_action_logout_success";
    public static final String INTENT_ACTION_FAV_SUCCESS = "intent_action_fav_success";
    public static final String INTENT_ACTION_LIKE_SUCCESS = "intent_action_like_success";
    public static final String INTENT_ACTION_UPLOAD_USERINFO_SUCCESS = "intent_action_upload_userinfo_success";
    public static final String INTENT_ACTION_SYNC_FAV = "intent_action_sync_fav";
    public static final String INTENT_ACTION_RECORD_EDIT_SUCCESS = "intent_action_record_edit_success";
    public static final String INTENT_ACTION_NEW_VERSION = "intent_action_new_version";
    public static final String INTENT_ACTION_NEW_PERSONAL = "intent_action_new_personal";
    public static final String INTENT_ACTION_NEW_FRIEND = "intent_action_new_friend";
    public static final String INTENT_ACTION_NEW_TRIP = "intent_action_new_trip";
    public static final String INTENT_ACTION_NEW_FRESH = "intent_action_new_fresh";
    public static final String INTENT_ACTION_RECEIVER_PUSH = "intent_action_receiver_push";
    /** A favourite added or removed: the same broadcast as INTENT_ACTION_FAV_SUCCESS, "favType" extra. */
    public static final String ACTION_FAVORITE_CHANGED = INTENT_ACTION_FAV_SUCCESS;

    private static final String DB_NAME = "zhangtu-db";

    private static AppContext ins;
    private static DaoSession daoSession;
    private static Context daoContext;

    /** Screen width and height in pixels. */
    public static int scal_width;
    public static int scal_height;
    public static int screenWidth;
    /** Width asked of the image server for full-width pictures. */
    public static int imageWidth;

    public static String app_ver = "";
    public static int app_ver_code;

    /** Suffixes of the marker icons in assets ("scenic/5" + suffix). */
    public static String marker_normal_icon_str = "_normal.png";
    public static String marker_checked_icon_str = "_checked.png";
    public static String iconSuffix = marker_normal_icon_str;

    /** Third-party sign-in of the current session. */
    public static String openid = "";
    public static String accesstoken = "";

    public static int personal_unread;
    public static int newfriend_unread;
    public static int explore_fresh_unread;

    public static ArrayList<Tag> tags;
    public static ArrayList<com.drarinix.zhangtu.bean.Scenic> scenics;
    public static Scenic currentScenic;

    /** Countdown of the phone code (what 0) and of the e-mail code (what 1), see CountdownHandler. */
    int firstCountdown;
    PhoneCodeListener firstTimerListener;
    int secondCountdown;
    PhoneCodeListener secondTimerListener;
    private final CountdownHandler countdownHandler = new CountdownHandler(this);

    /** Told each second of a verification-code countdown. */
    public interface PhoneCodeListener {
        void onTimeRefresh(int time);

        void onTimeFinish();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        SharedPreferencesUtil.setContext(this);
        StorageHelper.setContext(this);
        initScreen();
        initVersion();
        Fresco.initialize(this);
    }

    private void initScreen() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        scal_width = dm.widthPixels;
        scal_height = dm.heightPixels;
        screenWidth = dm.widthPixels;
        imageWidth = dm.widthPixels;
        DisplayInfo.screenWidth = dm.widthPixels;
    }

    private void initVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            app_ver = info.versionName == null ? "" : info.versionName;
            app_ver_code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static AppContext getIns() {
        return ins;
    }

    /** Logged in when a stored user with a uid exists. */
    public static boolean isLogin() {
        return SharedPreferencesUtil.getInstance().isLoggedIn();
    }

    public static void launchLogin(Context context) {
        LoginActivity.luanch(context);
    }

    /** One session per application instance, on the database "zhangtu-db". */
    public static synchronized DaoSession getDaoSession(Context context) {
        Context app = context.getApplicationContext();
        if (daoSession == null || daoContext != app) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(app, DB_NAME, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
            daoContext = app;
        }
        return daoSession;
    }

    /** The picture at imageWidth wide. */
    public static String getRequestImageUrl(String url) {
        return getRequestImageUrl(url, imageWidth);
    }

    /** The picture scaled to the given width: url@{width}w_1x.webp. */
    public static String getRequestImageUrl(String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "@" + width + "w_1x.webp";
    }

    /** The picture scaled and cropped to width x height: url@1e_{w}w_{h}h_1c_0i_1o_1x.webp. */
    public static String getRequestImageUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "@1e_" + width + "w_" + height + "h_1c_0i_1o_1x.webp";
    }

    // ---- verification-code countdowns

    public void setPhoneCodeTime(int time, PhoneCodeListener listener) {
        firstCountdown = time;
        firstTimerListener = listener;
        countdownHandler.removeMessages(0);
        countdownHandler.sendEmptyMessage(0);
    }

    public int getPhoneCodeTime() {
        return firstCountdown;
    }

    public void setPhoneCodeListener(PhoneCodeListener listener) {
        firstTimerListener = listener;
    }

    public void setEmailCodeTime(int time, PhoneCodeListener listener) {
        secondCountdown = time;
        secondTimerListener = listener;
        countdownHandler.removeMessages(1);
        countdownHandler.sendEmptyMessage(1);
    }

    public int getEmailCodeTime() {
        return secondCountdown;
    }

    public void setEmailCodeListener(PhoneCodeListener listener) {
        secondTimerListener = listener;
    }

    // ---- local broadcasts

    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private static void send(Context context, String action) {
        send(context, new Intent(action));
    }

    public static void sendLoginSuccess(Context context) {
        send(context, INTENT_ACTION_LOGIN_SUCCESS);
    }

    public static void sendLogoutSuccess(Context context) {
        send(context, INTENT_ACTION_LOGOUT_SUCCESS);
    }

    public static void sendUpUserInfoSuccess(Context context) {
        // The personal tab's user, still due, would store the user from before this save.
        CacheManager.remove("MainPersonalPresenterImpl" + "userinfo");
        send(context, INTENT_ACTION_UPLOAD_USERINFO_SUCCESS);
    }

    /** favType: 1 trip, 2 scenic/poi, 3 record, 4 topic. */
    public static void sendFavSuccess(Context context, int favType) {
        Intent intent = new Intent(INTENT_ACTION_FAV_SUCCESS);
        intent.putExtra("favType", favType);
        send(context, intent);
    }

    /** likeType: 3 record, 4 trip. Sent for a like only: the lists add one to its count. */
    public static void sendLikeSuccess(Context context, String itemId, int likeType) {
        Intent intent = new Intent(INTENT_ACTION_LIKE_SUCCESS);
        intent.putExtra("itemid", itemId);
        intent.putExtra("likeType", likeType);
        send(context, intent);
    }

    public static void sendSyncFav(Context context) {
        send(context, INTENT_ACTION_SYNC_FAV);
    }

    public static void sendRecordEditSuccess(Context context) {
        send(context, INTENT_ACTION_RECORD_EDIT_SUCCESS);
    }

    public static void sendPushReceiver(Context context, int msgtype) {
        Intent intent = new Intent(INTENT_ACTION_RECEIVER_PUSH);
        intent.putExtra("msgtype", msgtype);
        send(context, intent);
    }

    /** The stored update changed. Also sent to receivers registered on the context. */
    public static void sendNewVersion(Context context) {
        send(context, INTENT_ACTION_NEW_VERSION);
        context.sendBroadcast(new Intent(INTENT_ACTION_NEW_VERSION).setPackage(context.getPackageName()));
    }

    public static void sendNewPersonal(Context context) {
        send(context, INTENT_ACTION_NEW_PERSONAL);
    }

    public static void sendNewFriend(Context context) {
        send(context, INTENT_ACTION_NEW_FRIEND);
    }

    public static void sendNewTrip(Context context) {
        send(context, INTENT_ACTION_NEW_TRIP);
    }

    public static void sendNewFresh(Context context) {
        send(context, INTENT_ACTION_NEW_FRESH);
    }

    /** Trips changed: lists of trips reload. */
    public static void sendTripReference(Context context) {
        send(context, "action_reference_trip");
    }

    public static void sendScenicReferenceBroadcast(Context context) {
        send(context, "scenic_commnet_send_success");
    }

    public static void sendRecordSuccessBroadcast(Context context) {
        send(context, "record__send_success_reference_live_trip_list");
    }

    public static void sendClosedTripRecordListBroadcast(Context context) {
        send(context, "closed_trip_record_list");
    }

    public static void sendShareSuccessBroadcast(Context context, String itemId, int itemType) {
        Intent intent = new Intent("share_success_reference");
        intent.putExtra("itemid", itemId);
        intent.putExtra("item_type", itemType);
        send(context, intent);
    }

    /** A comment was sent on the record (or trip) recordId: its comment count grows. */
    public static void sendTripOrRecordCommentSuccessBroadcast(Context context, String recordId) {
        Intent intent = new Intent("record_or_trip_comment_success_reference");
        intent.putExtra("recordid", recordId);
        send(context, intent);
    }

    public static void sendUploadTripCoverSuccessedBroadcast(String url) {
        Intent intent = new Intent("record_upload_trip_cover_successed");
        intent.putExtra("url", url);
        send(ins, intent);
    }

    /** type 1: the member count becomes num; type 2: num is added to it. */
    public static void sendRefreshTripRecordMemberNum(Context context, int num, int type) {
        Intent intent = new Intent("action_refresh_trip_record_head_member_num");
        intent.putExtra("num", num);
        intent.putExtra("type", type);
        send(context, intent);
    }

    public static void sendRefreshTripRecordTripNum(Context context, int num) {
        Intent intent = new Intent("action_refresh_trip_record_head_trip_num");
        intent.putExtra("num", num);
        send(context, intent);
    }
}
