/*
 * Account and social requests: login, registration and SSO, SMS codes, profile and address edits,
 * passwords, trip records, contact-book upload, friends and notice settings. Each method checks
 * its callbackKey with CacheManager.checkCallback, fills an insertion-ordered field map, adds the
 * common fields, signs, and sends it with the same key; setAvatar sends through
 * CacheManager.upload with the image bytes instead. Passwords pass through PrefKeyHelper.encrypt
 * before they enter the map, and setAddress and deleteAddress throw before any request when
 * required fields are empty.
 */
package com.drarinix.zhangtu.mode;

import android.text.TextUtils;

import com.drarinix.core.net.CacheManager;
import com.drarinix.core.net.RequestCallback;
import com.drarinix.core.util.Logger;
import com.drarinix.core.util.PrefKeyHelper;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * 用户管理
 */
public class UserApi extends BaseApi {

    /**
     * 获取用户的基本信息
     */
    public static void getUserInfo(String uid, String other_uid, String callbackKey,
                                   RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/userinfo";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        // An empty or null other_uid is sent as "0", so the field is always present; e.g. null
        // gives other_uid=0.
        if (!TextUtils.isEmpty(other_uid)) {
            params.put("other_uid", other_uid);
        } else {
            params.put("other_uid", "0");
        }
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void login(String mobile, String password, String getui_id, int cng_login,
                             String username, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/login";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The "" prefix turns a null mobile or getui_id into the string "null" rather than
        // dropping the field.
        params.put("mobile", "" + mobile);
        // The password is replaced by its PrefKeyHelper.encrypt result, so the raw text never
        // enters the map.
        params.put("password", PrefKeyHelper.encrypt(password));
        params.put("getui_id", "" + getui_id);
        // userData is fixed at 1 for password login.
        params.put("userData", String.valueOf(1));
        params.put("cng_login", String.valueOf(cng_login));
        // String.valueOf on a null username also yields the string "null".
        params.put("username", String.valueOf(username));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void register(String mobile, String code, String username, String password,
                                int cng_login, String getui_id, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/register";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("mobile", "" + mobile);
        params.put("code", "" + code);
        params.put("username", "" + username);
        params.put("password", PrefKeyHelper.encrypt(password));
        // Here userData carries the cng_login argument, and no separate cng_login field is sent,
        // unlike login.
        params.put("userData", String.valueOf(cng_login));
        params.put("getui_id", "" + getui_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void ssoLogin(String type, String openid, String getui_id, String access_token,
                                String refresh_token, int refresh_token_exist, String uniond,
                                int cng_login, String callbackKey, RequestCallback callback) {
        // Logged before the key check and before any field is built.
        Logger.d("requestOtherLogin", "type:" + type + " unionid:" + uniond);
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/sso";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", "" + type);
        params.put("openid", "" + openid);
        params.put("getui_id", "" + getui_id);
        params.put("access_token", "" + access_token);
        params.put("refresh_token", "" + refresh_token);
        // The int goes out as its decimal text, e.g. 1 gives "1".
        params.put("refresh_token_exist", String.valueOf(refresh_token_exist));
        // The uniond argument is sent under the field name unionid.
        params.put("unionid", "" + uniond);
        // userData is fixed at 1, as in login.
        params.put("userData", String.valueOf(1));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void sendSms(String mobile, int type, String uid, String callbackKey,
                               RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/sendsms";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("mobile", "" + mobile);
        params.put("type", "" + type);
        // A null or empty uid is sent as "", unlike mobile, where a null becomes "null" through
        // concatenation.
        params.put("uid", "" + (TextUtils.isEmpty(uid) ? "" : uid));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void verifyMobile(String uid, String mobile, String code, int type,
                                    String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/verifymobile";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Every field here is built by concatenation, so null strings become "null" and type
        // becomes its digits, e.g. 3 gives "3".
        params.put("uid", "" + uid);
        params.put("mobile", "" + mobile);
        params.put("code", "" + code);
        params.put("type", "" + type);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void setUsername(String uid, String username, String callbackKey,
                                   RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/setUsername";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        // username goes into the map as given; this method makes no empty check, unlike
        // setAddress.
        params.put("username", username);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void setGender(String uid, String gender, String callbackKey,
                                 RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/setGender";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("gender", gender);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void setAvatar(String uid, byte[] image, String callbackKey, RequestCallback
            callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/setAvatar";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        addCommonParams(params);
        // Signing runs while the map holds only uid and the common fields; the image bytes are
        // never in the map.
        signParams(params);
        // The bytes travel as the "avatar" part, and the result comes back through the same
        // callbackKey that was checked above.
        CacheManager.upload(params, null, "avatar", image, url, callbackKey, callback);
    }

    public static void setAddress(String uid, String address_id, String realname, String mobile,
                                  String province, String city, String district,
                                  String address, String zipcode, String is_default,
                                  String callbackKey, RequestCallback callback) {
        // Validation runs before checkCallback, so on failure no key is checked and no callback
        // fires; the caller gets a RuntimeException and must catch it or check inputs first.
        // address_id and is_default are not part of this check.
        if (TextUtils.isEmpty(uid) ||
                TextUtils.isEmpty(realname) ||
                TextUtils.isEmpty(mobile) ||
                TextUtils.isEmpty(province) ||
                TextUtils.isEmpty(city) ||
                TextUtils.isEmpty(district) ||
                TextUtils.isEmpty(address) ||
                TextUtils.isEmpty(zipcode)) {
            throw new RuntimeException("参数错误");
        }
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/setaddress";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        // An empty or null address_id is sent as "0".
        if (TextUtils.isEmpty(address_id)) {
            params.put("address_id", "0");
        } else {
            params.put("address_id", address_id);
        }
        params.put("realname", realname);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address", address);
        params.put("zipcode", zipcode);
        // An empty, null or "0" is_default becomes "0". Any other value becomes "1".
        if (TextUtils.isEmpty(is_default) || "0".equals(is_default)) {
            params.put("is_default", "0");
        } else {
            params.put("is_default", "1");
        }
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void deleteAddress(String uid, String address_id, String callbackKey,
                                     RequestCallback callback) {
        // Both ids are required; an empty one throws before the key check, as in setAddress.
        if (TextUtils.isEmpty(uid) ||
                TextUtils.isEmpty(address_id)) {
            throw new RuntimeException("参数错误");
        }
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/deladdress";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("address_id", address_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void setPassword(String mobile, String uid, String oldpassword, String
            newpassword, int type, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/setpassword";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", "" + uid);
        params.put("mobile", "" + mobile);
        // Both passwords are encrypted before they enter the map; the "" prefix turns a null
        // encrypt result into "null".
        params.put("oldpassword", "" + PrefKeyHelper.encrypt(oldpassword));
        params.put("newpassword", "" + PrefKeyHelper.encrypt(newpassword));
        // type goes out as its digits, e.g. 2 becomes "2".
        params.put("type", "" + type);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 用户轨迹中的行程记录
     */
    public static void getRecord(String uid, int page, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/record";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", "" + uid);
        // The viewer, as trip lists send it: their own favourites and likes are counted on the device.
        params.put("my_uid", SharedPreferencesUtil.getInstance().getUid());
        params.put("page", String.valueOf(page));
        // Page size is fixed at 10 here.
        params.put("limit", String.valueOf(10));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 用户数据上传
     */
    public static void uploadMobileBook(String uid, String post_data, int return_data, String
            callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/uploadmobilebook";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", "" + uid);
        // return_data is sent as its decimal text.
        params.put("return_data", String.valueOf(return_data));
        try {
            // post_data is URL-encoded as UTF-8 before signing, e.g. "a b&c" becomes "a+b%26c"; a
            // null post_data makes URLEncoder.encode throw.
            params.put("post_data", URLEncoder.encode(post_data, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run; if it did, post_data would be left out and the request still sent.
            e.printStackTrace();
        }
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 获取用户通讯录
     */
    public static void getMobileBook(String uid, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/mobilebook";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", "" + uid);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 获取好友数据
     */
    public static void getFriends(String uid, String trip_id, String callbackKey,
                                  RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/friends";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        // trip_id goes out as given alongside uid, with no default when it is empty.
        params.put("trip_id", trip_id);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    /**
     * 获取新好友列表
     */
    public static void getNewFriends(String uid, int page, int limit, String callbackKey,
                                     RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/newfriend";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        // Both page and limit are chosen by the caller, unlike getRecord's fixed 10.
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void doApply(String uid, String fuid, String aid, String deal, String callbackKey,
                               RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/doApply";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("fuid", fuid);
        params.put("aid", aid);
        // All three ids and the deal value go in as given strings; deal is not interpreted here.
        params.put("deal", deal);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void setDescription(String uid, String description, String callbackKey,
                                      RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/setDes";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        // An empty description is sent as an empty field rather than refused.
        params.put("description", description);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void trackUser(String uid, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/track";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Only uid plus the common fields.
        params.put("uid", uid);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void getNoticeInfo(String uid, String callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/noticeinfo";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Only uid plus the common fields, as in trackUser.
        params.put("uid", uid);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

    public static void setNotice(String uid, String is_close, String friend_join, String
            friend_doing, String comment, String dolike, String invite_trip, String share, String
                                         callbackKey, RequestCallback callback) {
        CacheManager.checkCallback(callbackKey);
        String url = apiBaseUrl + "user/setNotice";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The seven switches are sent as the strings given, in the order is_close, friend_join,
        // friend_doing, comment, dolike, invite_trip, share; nothing here converts or checks them.
        params.put("uid", uid);
        params.put("is_close", is_close);
        params.put("friend_join", friend_join);
        params.put("friend_doing", friend_doing);
        params.put("comment", comment);
        params.put("dolike", dolike);
        params.put("invite_trip", invite_trip);
        params.put("share", share);
        addCommonParams(params);
        signParams(params);
        CacheManager.request(params, url, callbackKey, callback);
    }

}
