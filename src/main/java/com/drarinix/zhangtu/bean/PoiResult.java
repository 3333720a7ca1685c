/*
 * Point detail response; success requires a result carrying the success code.
 */
package com.drarinix.zhangtu.bean;

public class PoiResult {
    public PoiInfo data;
    public Result result;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }
}
