// Stand-in for the Umeng social SDK (outside platforms): a share succeeds when the platform's app is installed, else errors.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng social SDK (outside platforms that cannot be reached here): a share is handed to the platform's
 * app when it is installed, which reports success; otherwise the listener hears an error. Results come on the main thread.
 */
public class ShareAction {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final boolean installed = UMShareAPI.isAppInstalled(activity, target);
        handler.post(new Runnable() {
            @Override
            public void run() {
                UMShareAPI.dismissDialog();
                if (callback == null) return;
                if (target == null) {
                    callback.onError(null, new IllegalStateException("no platform"));
                } else if (installed) {
                    callback.onResult(target);
                } else {
                    callback.onError(target, new IllegalStateException(target + " app is not installed"));
                }
            }
        });
    }
}
