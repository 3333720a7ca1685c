package com.drarinix.zhangtu.activity.trip;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The trip tests' accounts and trips, made through the app's own Api against the stub server. */
final class TripUsers {

    private TripUsers() {
    }

    /** Counts the local broadcasts of action from now on (the trip lists reload on action_reference_trip). */
    static int[] heard(String action) {
        final int[] count = {0};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                count[0]++;
            }
        }, new IntentFilter(action));
        return count;
    }

    /** Registers with the SMS code, logs in, and stores the user as the login screen does. */
    static User logIn(ServerRule server, String mobile, String name) throws Exception {
        ServerRule.Reply sms = new ServerRule.Reply();
        UserApi.sendSms(mobile, 1, null, "sms", sms);
        sms.await();
        ServerRule.Reply reg = new ServerRule.Reply();
        UserApi.register(mobile, server.server.backend().lastSmsCode(mobile), name, "secret", 0, "cid", "register", reg);
        reg.await();
        ServerRule.Reply login = new ServerRule.Reply();
        UserApi.login(mobile, "secret", "cid", 0, null, "login", login);
        UserInfo info = JsonUtil.fromJson(login.await(), UserInfo.class);
        assertTrue(info.isSuccess());
        use(info.data);
        return info.data;
    }

    /** Makes user the logged-in one. */
    static void use(User user) {
        SharedPreferencesUtil.getInstance().setUser(user);
    }

    /** A trip of user (join check 0: anyone joins), made as the new-trip screen sends it; its id. */
    static String newTrip(User user, String name) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        BaseApi.addTrip(user.uid, "{\"trip_name\":\"" + name + "\",\"join_check\":\"0\"}", "addtrip", reply);
        return data(reply.await()).get("trip_id").getAsString();
    }

    /** A record of user in the trip (arranged straight on the server's publish path); its id. */
    static String record(User user, String tripId, String content) throws Exception {
        java.util.LinkedHashMap<String, String> params = new java.util.LinkedHashMap<>();
        params.put("uid", user.uid);
        params.put("post_data", "{\"content\":\"" + content + "\",\"trip_id\":\"" + tripId + "\"}");
        ServerRule.Reply reply = new ServerRule.Reply();
        com.drarinix.core.net.CacheManager.request(params, BaseApi.apiBaseUrl + "publish/record", "record", reply);
        return data(reply.await()).get("record_id").getAsString();
    }

    /** Friends both ways: each asks the other. */
    static void befriend(User a, User b) throws Exception {
        ServerRule.Reply ask = new ServerRule.Reply();
        BaseApi.applyFriend(a.uid, b.uid, "hi", "apply1", ask);
        ask.await();
        ServerRule.Reply answer = new ServerRule.Reply();
        BaseApi.applyFriend(b.uid, a.uid, "hi", "apply2", answer);
        answer.await();
    }

    /** The trip as the server now holds it, seen by uid (trip/tripinfo), or null when it is gone. */
    static JsonObject tripOnServer(String uid, String tripId) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        com.drarinix.zhangtu.mode.TripApi.getTripInfo(uid, tripId, "tripinfo-check", reply);
        JsonObject json = new Gson().fromJson(reply.await(), JsonObject.class);
        return json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : null;
    }

    /** The data of a successful reply. */
    static JsonObject data(String body) {
        assertNotNull(body);
        assertTrue(body, new Gson().fromJson(body, BaseResponse.class).isSuccess());
        return new Gson().fromJson(body, JsonObject.class).getAsJsonObject("data");
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.txt_toast)).getText().toString();
    }

    /** The view with this id in the row (the nearest enclosing group) that shows text, or null. */
    static View inRowOf(View root, String text, int id) {
        View label = withText(root, text);
        for (View row = label; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            View found = row.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown TextView under root whose text contains text, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
