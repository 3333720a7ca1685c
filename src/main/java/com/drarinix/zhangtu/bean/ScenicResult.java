/*
 * Scenic detail response; success requires a present result with code 1.
 */
package com.drarinix.zhangtu.bean;

public class ScenicResult {
    public ScenicInfo data;
    public Result result;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }


}
