/*
 * Response wrapper; isSuccess needs a non-null result that itself reports success.
 */
package com.drarinix.zhangtu.bean;

public class FavResultInfo {

    public Result result;
    public FavInfo data;

    public boolean isSuccess(){
        return result != null && result.isSuccess();
    }
}
