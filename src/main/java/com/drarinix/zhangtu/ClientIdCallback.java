/*
 * Callback for the client id upload started by PushReceiver. On success it stores the id it was
 * built with in shared preferences; start and failure do nothing.
 */
package com.drarinix.zhangtu;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class ClientIdCallback implements RequestCallback {
    final PushReceiver receiver;
    final String clientId;

    ClientIdCallback(PushReceiver pushReceiver, String str) {
        this.receiver = pushReceiver;
        this.clientId = str;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String response) {
        Logger.log("zhangsan", "update client id success");
        SharedPreferencesUtil.getInstance().setUserClinkId(clientId);
    }
}
