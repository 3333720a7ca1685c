package com.drarinix.zhangtu.utils;

import android.app.Activity;

/**
 * Recommendations (of a scenic area "1", a point "2", a useful comment "12") and likes (of a user
 * "8") are likes of that item type: stored locally and sent to the server through LikeUtil.
 */
public class RecommendHelper {

    /** action 0 recommends, 1 takes the recommendation back. */
    public static void recommend(Activity activity, String type, String id, int action) {
        LikeUtil.setLiked(activity, NumberParser.parseInt(type), id, action);
    }

    /** likeState 1 (liked) takes the like back, anything else likes. */
    public static void toggleLike(Activity activity, String type, String id, int likeState) {
        recommend(activity, type, id, likeState == 1 ? 1 : 0);
    }
}
