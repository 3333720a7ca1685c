package com.drarinix.zhangtu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a web address in the browser; an empty address, or no browser, shows a warning.
 */
public class BrowserUtils {

    public static void openUrl(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showByType("链接地址无效", 3);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.showByType("没有可以打开链接的浏览器", 3);
        }
    }
}
