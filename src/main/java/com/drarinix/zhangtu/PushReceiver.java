/*
 * Handles push broadcasts by the int action in their extras. Action 10001 brings a byte payload
 * that is read as JSON into a PushMessage; the message is shown as a notification through
 * showNotification, fillNotification and createContentIntent, then its msgtype is passed to
 * AppContext.sendPushReceiver. Action 10002 brings a client id, which is saved and, when a user is
 * saved, uploaded through BaseApi, with ClientIdCallback saving it again on success.
 */
package com.drarinix.zhangtu;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.bean.PushMessage;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

/**
 * @description: 推送接收
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Broadcasts without extras carry no action and are dropped.
        if (bundle == null) {
            return;
        }
        // getInt gives 0 when action is absent, so such broadcasts fall to the default case.
        switch (bundle.getInt("action")) {
            case 10001: {
                // payload方式
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    String data = new String(payload);
                    Logger.log("zhangsan", "receiver push:" + data);
                    PushMessage message = JsonUtil.fromJson(data, PushMessage.class);
                    // If the payload does not parse into a PushMessage, nothing is shown or
                    // forwarded.
                    if (message != null) {
                        showNotification(context, message);
                        AppContext.sendPushReceiver(context, message.msgtype);
                    }
                }
                break;
            }
            case 10002:
                // 收到 clientid
                String clientId = bundle.getString("clientid");
                String unionId = SharedPreferencesUtil.getInstance().getUnionId();
                User user = SharedPreferencesUtil.getInstance().getUser();
                // The client id is always stored, for the sign-ins to send; it is sent at once only
                // when a saved user has a non-empty uid.
                SharedPreferencesUtil.getInstance().setUserClinkId(clientId);
                if (user != null && !TextUtils.isEmpty(user.uid)) {
                    updateClientId(context, user.uid, clientId, unionId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新个推id
     */
    private void updateClientId(Context context, String memberId, String clientId, String unionId) {
        // The API takes member id, union id, then client id, an order that differs from this
        // method's parameters. The callback keeps clientId so it can save it again on success.
        BaseApi.updateGetuiId(memberId, unionId, clientId, "updateclientid", new ClientIdCallback(this, clientId));
    }

    /**
     * @description 显示通知栏
     */
    private void showNotification(Context context, PushMessage message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getResources().getString(R.string.app_name));
        builder.setContentText(message.message);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        fillNotification(context, builder, message);
    }


    private void fillNotification(Context context, NotificationCompat.Builder builder, PushMessage message) {
        builder.setWhen(System.currentTimeMillis());
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setTicker(message.message);//通知首次出现在通知栏，带上升动画效果的
        builder.setContentIntent(createContentIntent(context));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(message.msgtype,
                builder.build());
    }


    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // The manifest parent stack is placed under MainActivity, so Back from the opened screen
        // walks through those parents.
        taskStackBuilder.addParentStack(MainActivity.class);
        taskStackBuilder.addNextIntent(intent);
        // The request code is uptime cast to int, so each notification normally gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when one matches.
        return taskStackBuilder.getPendingIntent((int) SystemClock.uptimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }


}
