/*
 * Response wrapper; isSuccess requires a non-null result reporting success.
 */
package com.drarinix.zhangtu.bean;

public class HomeResult {

    public Result result;
    public HomeData data;

    public boolean isSuccess(){
        return result != null && result.isSuccess();
    }

}
