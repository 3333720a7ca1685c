/*
 * Declares the sharing actions: share a link with a thumbnail, share an image fetched from a
 * remote URL, and pass activity results on to the share SDK.
 */
package com.drarinix.zhangtu.presenter;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SharePresenter {

    void shareLink(SHARE_MEDIA platform,String content, String title, String iconUrl,
                   String shareUrl);

    void shareRemoteImage(SHARE_MEDIA platform, String text,
                          String title, String iconUrl, String shareUrl,
                          String localIconUrl);

    /**
     * Implementations forward these values to the share SDK so that shares returning through an
     * activity result can complete.
     */
    void onActivityResult2(int requestCode, int resultCode, Intent data);
}
