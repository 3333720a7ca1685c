// Stand-in for the Getui push SDK (an outside push service): hands the app a client id through its push receiver.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK (an outside push service that cannot be reached here): initialize hands the app its
 * client id the way the SDK does — a broadcast to the app's push receiver with extras action=10002 and clientid — on
 * the action "com.igexin.sdk.action.<PUSH_APPID>" (application meta-data PUSH_APPID, else the package name).
 * The id is made once per install and kept in the app's preferences.
 */
public class PushManager {
    /** The "action" extra of a client-id delivery. */
    static final int GET_CLIENTID = 10002;
    private static final String PREFS = "getui_standin";
    private static final String KEY_CLIENT_ID = "clientid";

    private static PushManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.igexin.sdk.action." + appId(app));
                intent.setPackage(app.getPackageName());
                intent.putExtra("action", GET_CLIENTID);
                intent.putExtra("clientid", clientId(app));
                app.sendBroadcast(intent);
            }
        });
    }

    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }

    private static String appId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object id = meta != null ? meta.get("PUSH_APPID") : null;
            if (id != null) return id.toString();
        } catch (PackageManager.NameNotFoundException ignored) {
            // fall back to the package name
        }
        return context.getPackageName();
    }
}
