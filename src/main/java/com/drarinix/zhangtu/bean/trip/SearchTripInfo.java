/*
 * Pairs a Trip with a Result; isSuccess is false when result is absent.
 */
package com.drarinix.zhangtu.bean.trip;

import com.drarinix.zhangtu.bean.Result;

public class SearchTripInfo {

    public Trip data;
    public Result result;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

}
