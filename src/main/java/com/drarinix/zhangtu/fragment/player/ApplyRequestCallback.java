/*
 * Network callback for accepting one friend request. Its start shows the fragment's loading
 * dialog, and failure or the reply body go to runnables passed to runOnUi, each of which closes
 * that dialog. It keeps the pressed button and the request so the success path can update both.
 */
package com.drarinix.zhangtu.fragment.player;

import android.view.View;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.player.NewPlayer;

class ApplyRequestCallback implements RequestCallback {

    final NewPlayerItemListener listener;
    final View view;
    final NewPlayer player;
    ApplyRequestCallback(NewPlayerItemListener listener, View view, NewPlayer player) {
        this.listener = listener;
        this.view = view;
        this.player = player;
    }

    @Override
    public void onStart() {
        listener.fragment.loadingDialog.show();
    }

    @Override
    public void onFailure() {
        listener.fragment.runOnUi(new ApplyFailedRunnable(this));
    }

    @Override
    public void onSuccess(String json) {
        listener.fragment.runOnUi(new ApplySucceededRunnable(this, json));
    }
}
