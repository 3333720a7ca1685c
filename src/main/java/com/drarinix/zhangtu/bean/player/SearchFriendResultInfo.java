/*
 * Search response envelope; isSuccess requires a non-null result whose own isSuccess is true.
 */
package com.drarinix.zhangtu.bean.player;

import com.drarinix.zhangtu.bean.Result;

public class SearchFriendResultInfo {
    public Result result;
    public SearchFriendResult data;
    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }
}
