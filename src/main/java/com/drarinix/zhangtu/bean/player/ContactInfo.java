/*
 * Contact response wrapper; isSuccess is true only when result exists and reports success.
 */
package com.drarinix.zhangtu.bean.player;

import com.drarinix.zhangtu.bean.Result;

public class ContactInfo {
    public Contact data;
    public Result result;
    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }
}
