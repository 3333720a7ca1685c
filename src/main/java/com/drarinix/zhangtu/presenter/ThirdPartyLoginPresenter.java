/*
 * Contract for third-party and phone-code login; init must run before authorize, and activity
 * results are forwarded through it.
 */
package com.drarinix.zhangtu.presenter;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ThirdPartyLoginPresenter {
    void init();

    void authorize(SHARE_MEDIA platform, boolean finishOnSuccess);

    void loginWithCng(String phone, String code, boolean closePages);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
