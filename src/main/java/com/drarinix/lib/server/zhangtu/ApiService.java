package com.drarinix.lib.server.zhangtu;

import com.drarinix.core.util.PrefKeyHelper;
import com.drarinix.lib.server.zhangtu.bean.PoiListData;
import com.drarinix.lib.server.zhangtu.bean.RegionScenicListData;
import com.drarinix.lib.server.zhangtu.bean.UpVote;
import com.drarinix.lib.server.zhangtu.bean.User;

import java.util.LinkedHashMap;

import rx.Observable;

/**
 * 账号、地区与景点的 Observable 接口（见 ApiClient.request）。
 * 密码与 UserApi 一样经 PrefKeyHelper.encrypt 后发送。
 */
public class ApiService {

    private static final ApiService instance = new ApiService();
    private static final UserService userService = new UserService();

    public static ApiService getInstance() {
        return instance;
    }

    public static UserService getUserService() {
        return userService;
    }

    /** 景区内的景点 */
    public Observable<PoiListData> getScenicPoiList(String scenic_id) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("scenic_id", scenic_id);
        return ApiClient.request("map/poilist", params, PoiListData.class);
    }

    /** 注册时发送短信验证码（type 1） */
    public Observable<User> getVerifyCode(String mobile, String uid, String type) {
        return sendVerifyCode(mobile, uid, type);
    }

    /** 发送短信验证码。type 1:注册 2:修改手机 3:找回密码 */
    public Observable<User> sendVerifyCode(String mobile, String uid, String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        params.put("uid", uid);
        return ApiClient.request("user/sendsms", params, User.class);
    }

    /** 校验短信验证码 */
    public Observable<User> checkVerifyCode(String mobile, String getui_id, String code, String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", "");
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("type", type);
        params.put("getui_id", getui_id);
        return ApiClient.request("user/verifymobile", params, User.class);
    }

    /** 注册 */
    public Observable<User> register(String mobile, String code, String password, String getui_id,
                                     String username) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("username", username);
        params.put("password", PrefKeyHelper.encrypt(password));
        params.put("userData", String.valueOf(1));
        params.put("getui_id", getui_id);
        return ApiClient.request("user/register", params, User.class);
    }

    /** 设置密码。type 2 为找回密码（验证码已校验，不需要旧密码） */
    public Observable<User> resetPassword(String uid, String mobile, String oldpassword, String newpassword,
                                          String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("mobile", mobile);
        params.put("oldpassword", PrefKeyHelper.encrypt(oldpassword));
        params.put("newpassword", PrefKeyHelper.encrypt(newpassword));
        params.put("type", type);
        return ApiClient.request("user/setpassword", params, User.class);
    }

    /** 地区（含景区数） */
    public Observable<RegionScenicListData> getRegions() {
        return ApiClient.request("map/regions", new LinkedHashMap<String, String>(), RegionScenicListData.class);
    }

    /**
     * 用户相关
     */
    public static class UserService {

        /** 用户收到的赞 */
        public Observable<UpVote> getUpVotes(String uid) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("uid", uid);
            return ApiClient.request("user/upvotes", params, UpVote.class);
        }
    }
}
