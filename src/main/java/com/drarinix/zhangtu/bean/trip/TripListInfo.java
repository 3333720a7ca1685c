/*
 * Wraps a TripList and a Result, with checks that tolerate either one being null.
 */
package com.drarinix.zhangtu.bean.trip;

import com.drarinix.zhangtu.bean.Result;

public class TripListInfo {

    public TripList data;
    public Result result;

    public boolean hasMessage() {
        return data != null && data.hasMessage();
    }

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

    /**
     * True when data is missing or its list is null or empty.
     */
    public boolean empty() {
        return data == null || (data != null && !data.hasData());
    }
}
