package com.drarinix.zhangtu.testing;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Arranges accounts on the stub server for the account and setting screens, and reads their toasts. */
public final class Accounts {

    private Accounts() {
    }

    /** Registers mobile/password on the server (SMS code, then register) and returns the user it answers. */
    public static User register(ServerRule server, String mobile, String password) throws Exception {
        ServerRule.Reply sms = new ServerRule.Reply();
        UserApi.sendSms(mobile, 1, null, "sms", sms);
        sms.await();
        ServerRule.Reply reg = new ServerRule.Reply();
        UserApi.register(mobile, server.server.backend().lastSmsCode(mobile), "walker" + mobile.substring(7),
                password, 0, "cid", "register", reg);
        UserInfo info = JsonUtil.fromJson(reg.await(), UserInfo.class);
        assertTrue(info != null && info.isSuccess());
        return info.data;
    }

    /** Registers an account and stores it as the app's logged-in user. */
    public static User signedIn(ServerRule server, String mobile, String password) throws Exception {
        User user = register(server, mobile, password);
        SharedPreferencesUtil.getInstance().setUser(user);
        return user;
    }

    /** The user the server now holds for uid, as the app reads it. */
    public static User onServer(String uid) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        UserApi.getUserInfo(uid, null, "userinfo", reply);
        return JsonUtil.fromJson(reply.await(), UserInfo.class).data;
    }

    /** The text of the app's latest toast (a custom view with txt_toast), or null before any. */
    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast)).getText().toString();
    }

    /** The picture beside the latest toast's text (the drawable resource it was made from), or 0 for none. */
    public static int lastToastIcon() {
        Drawable icon = ((ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast)).getDrawable();
        return icon == null ? 0 : Shadows.shadowOf(icon).getCreatedFromResId();
    }
}
