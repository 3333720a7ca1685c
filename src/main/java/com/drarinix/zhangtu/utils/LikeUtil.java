package com.drarinix.zhangtu.utils;

import android.app.Activity;
import android.content.Context;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.LikeInfo;
import com.drarinix.zhangtu.mode.BaseApi;

/**
 *      description : 点赞相关的工具类
 */

public class LikeUtil {
    /* action: 0:点赞。1:取消点赞*/
    public static void setLiked(Activity context, int type, String id, int action) {
        // When not logged in, the login screen opens and nothing is stored or sent.
        if (AppContext.isLogin()) {
            String whichAction = action + "";
            // The local like table changes before the request is sent. Action values other than 0
            // and 1 skip the table but are still sent.
            switch (action) {
                case 0://like
                    LikeInfo info = new LikeInfo(id, type + "");
                    DBUtils.addLikeInfo(context, info);
                    break;
                case 1://dislike
                    info = new LikeInfo(id, type + "");
                    DBUtils.deleteLikeInfo(context, info);
                    break;
            }
            // The callback ignores every result, so a failed request leaves the local change in
            // place.
            BaseApi.likeItem(SharedPreferencesUtil.getInstance().getUid(), NumberParser.parseInt(id), String.valueOf(type),
                    "like", SharedPreferencesUtil.getInstance().getUser(), whichAction,
                    new EmptyRequestCallback());
        } else {
            AppContext.launchLogin(context);
        }
    }

    public static boolean isLiked(Context context, int type, String id) {
        return DBUtils.isLiked(context, id, String.valueOf(type));
    }
}
