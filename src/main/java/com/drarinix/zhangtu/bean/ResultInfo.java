/*
 * Response carrying only a status; success needs a result with code 1.
 */
package com.drarinix.zhangtu.bean;

public class ResultInfo {
    public Result result;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }
}
