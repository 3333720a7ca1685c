/*
 * Like-list response: isSuccess needs a present result with the success code, and isEmpty treats
 * missing data, a missing list or zero entries as empty.
 */
package com.drarinix.zhangtu.bean;

/**
 * 点过赞的人
 */

public class LikeInfo {

    /**
     * data : {"list":[],"like_count":0}
     * result : {"result_code":1,"result_msg":"操作成功"}
     */

    public Likes data;
    public Result result;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

    public boolean isEmpty() {
        return data == null || data.list == null || data.list.size() <= 0;
    }

}
