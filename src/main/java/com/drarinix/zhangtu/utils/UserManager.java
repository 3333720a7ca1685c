package com.drarinix.zhangtu.utils;

import android.text.TextUtils;

import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.lib.server.zhangtu.bean.VersionData;
import com.drarinix.zhangtu.bean.Update;
import com.google.gson.Gson;

/**
 * The signed-in user as the server beans describe it. It reads the user, the update and the
 * region version kept by SharedPreferencesUtil, so both views of the login always agree.
 */
public class UserManager {

    private static final UserManager instance = new UserManager();
    private final Gson gson = new Gson();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    /** null when nobody is signed in. */
    public User getUser() {
        com.drarinix.zhangtu.bean.User stored = SharedPreferencesUtil.getInstance().getUser();
        if (stored == null || TextUtils.isEmpty(stored.uid)) {
            return null;
        }
        return gson.fromJson(gson.toJson(stored), User.class);
    }

    public boolean isLogin() {
        return SharedPreferencesUtil.getInstance().isLoggedIn();
    }

    /** The uid of the signed-in user, "" when nobody is signed in. */
    public String getUserId() {
        return SharedPreferencesUtil.getInstance().getUid();
    }

    public String getUid() {
        return getUserId();
    }

    /** The device's push client id, sent along with verification codes. */
    public String getToken() {
        return SharedPreferencesUtil.getInstance().getUserClinkId();
    }

    /** Version of the region list held locally ("" before the first download). */
    public String getRegionCode() {
        return SharedPreferencesUtil.getInstance().getRegionVersion();
    }

    /** The newest version the server announced, null when none is stored. */
    public VersionData getVersionData() {
        Update update = SharedPreferencesUtil.getInstance().getUpdate();
        if (update == null) {
            return null;
        }
        return gson.fromJson(gson.toJson(update), VersionData.class);
    }

    public void clearUser() {
        SharedPreferencesUtil.getInstance().clearUserJson();
    }

    /** Signing out clears the stored user; signing in is done by storing one. */
    public void setLoggedIn(boolean loggedIn) {
        if (!loggedIn) {
            clearUser();
        }
    }
}
