/*
 * Region response; getSize returns 0 when data or its list is missing, otherwise the list size.
 */
package com.drarinix.zhangtu.bean;

public class RegionResult {
    public RegionData data;
    public Result result;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

    public int getSize() {
        return data != null && data.list != null ? data.list.size() : 0;
    }

}
