/*
 * Response wrapper for a comment page. isEmpty is true when data is null, its list is null, or the
 * list has no entries.
 */
package com.drarinix.zhangtu.bean;

public class CommentInfo {

    public Result result;
    public Comment data;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

    public boolean isEmpty(){
        return data==null||data.list==null||data.list.size()<=0;
    }

}
