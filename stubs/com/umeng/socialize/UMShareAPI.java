// Stand-in for the Umeng social SDK (outside platforms): install checks against the device; sign-in reports error or cancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng social SDK (outside platforms that cannot be reached here): a platform counts as installed when
 * its app is on the device; sign-in reports an error when it is not, and a cancel when it is (no one confirms here),
 * so no account is invented. Results come through the listener on the main thread.
 */
public class UMShareAPI {
    /** The action code of an authorisation. */
    static final int ACTION_AUTHORIZE = 0;

    private static UMShareAPI instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** Whether the platform's app is installed on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isAppInstalled(activity != null ? activity : context, platform);
    }

    /** Whether the platform already authorised this app; no authorisation is ever kept here. */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final boolean installed = isAppInstalled(activity != null ? activity : context, platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (listener == null) return;
                if (installed) {
                    listener.onCancel(platform, ACTION_AUTHORIZE);
                } else {
                    listener.onError(platform, ACTION_AUTHORIZE,
                            new IllegalStateException(platform + " app is not installed"));
                }
            }
        });
    }

    /** The platform apps would answer here; nothing is pending in this stand-in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static boolean isAppInstalled(Context context, SHARE_MEDIA platform) {
        if (context == null || platform == null) return false;
        if (platform == SHARE_MEDIA.EMAIL) {
            // no app of its own: the share goes to whatever mail app takes a mailto link
            return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).resolveActivity(context.getPackageManager()) != null;
        }
        try {
            context.getPackageManager().getPackageInfo(appPackage(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The package of the platform's app, which shares and sign-ins go through. */
    private static String appPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return "com.sina.weibo";
        }
    }

    static void dismissDialog() {
        if (Config.dialog != null && Config.dialog.isShowing()) {
            try {
                Config.dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the dialog's window may already be gone
            }
        }
    }
}
