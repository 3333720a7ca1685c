/*
 * Weibo share reply fields; with no result block, isSuccess is true only when id is non-empty.
 */
package com.drarinix.zhangtu.bean;

import android.text.TextUtils;

/**
 * 新浪微博分享返回的数据"created_at": "Fri Aug 28 00:12:55 +0800 2015",
 * "id": "17748631",
 * "text": "今天能跟你遇见～",
 */

public class SinaDataInfo {

    public String created_at;
    public String id;
    public String text;
    public String sender_id;
    public String recipient_id;
    public String type;

    public boolean isSuccess() {
        return !TextUtils.isEmpty(id);
    }
}
